/*
 * Holds app start until the user accepts the agreement dialog, then hands off to MainActivity. On
 * API 28 and later the window goes fullscreen and may extend into the display cutout. initProtocol
 * shows the dialog when PayConstants.enterGame is set or no agreement is stored; otherwise it
 * launches MainActivity at once. The activity is the dialog's callback. Confirming either finishes
 * the activity (enterGame) or checks runtime permissions, and once all are granted initProtocol
 * runs again and now finds the stored agreement. Cancelling under enterGame ends the whole
 * process.
 */
package demo.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cx.yhxylahz.vivo.R;

import demo.MainActivity;
import demo.PayConstants;
import demo.util.PermissionUtil;
import demo.util.SharedInfoService;

public class ProtocolActivity extends Activity implements ProtocolDialog.ProtocalDialogCallback, ICloseDlgListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getWindow();
            // 隐藏状态栏，布局延伸到状态栏区域
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            // 全屏
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = window.getAttributes();
            // 允许内容延伸到刘海区域
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        // Runs after the window setup so the dialog appears in the fullscreen window.
        initProtocol();
    }

    private void initProtocol() {
        // When enterGame is set the dialog is shown even if agreement was stored earlier.
        if(PayConstants.enterGame) {
            showProtocol();
        } else {
            if(!SharedInfoService.getInstance(this).getIsAgreeProtocol()) {
                showProtocol();
            } else {
                enterSplash();
            }
        }
    }

    private void showProtocol() {
        View protocalContentView = LayoutInflater.from(this).inflate(R.layout.protocol_dialog_content, null);
        //添加标题
        ProtocolDialog protocalDialog = new ProtocolDialog(this, getString(R.string.protocol_title), protocalContentView);
        protocalDialog.setCallback(this);
        protocalDialog.setICloseDlgListener(this);
        // The user must press a button; touching outside does not dismiss the dialog.
        protocalDialog.setCanceledOnTouchOutside(false);
        protocalDialog.show();
    }

    private void enterSplash() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing keeps Back from returning to this screen.
        finish();
    }

    @Override
    public void okCallback(boolean isNetPermission) {
        // Under enterGame only this screen closes; no permission check or relaunch happens.
        if(PayConstants.enterGame) {
            finish();
        } else {
            hanldeRuntimePermission();
        }
    }

    @Override
    public void cancelCallback() {
        if(PayConstants.enterGame) {
            // Closes the main activity first, then ends the process so nothing keeps running.
            MainActivity.activity.finish();
            System.exit(0);
        } else {
            finish();
        }
    }

    @Override
    public void onCloseDlg() {
        finish();
    }


    private void hanldeRuntimePermission() {
        if(!PermissionUtil.verifyPermissions(this, PermissionUtil.PERMISSIONS)) {
            String[] denyPermissions = PermissionUtil.getDenyPermissions(this, PermissionUtil.PERMISSIONS);
            if(null != denyPermissions && denyPermissions.length != 0) {
                // Request code 0 is the value onRequestPermissionsResult checks.
                PermissionUtil.requestPermissions(this, denyPermissions, 0);
            } else {
                // Verification failed but no denied permission was listed, so this screen closes
                // without launching MainActivity.
                finish();
            }
        } else {
            // All permissions are granted and the dialog has stored agreement, so with enterGame
            // clear this path reaches enterSplash.
            initProtocol();
        }
    }

    /**
     * 权限回调处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MainActivity starts whatever grantResults holds; only the request code is checked.
        if (requestCode == 0) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }


}
