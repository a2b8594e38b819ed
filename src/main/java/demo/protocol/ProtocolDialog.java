/*
 * Dialog showing the agreement text with tappable links, set inside a content view the caller
 * supplies. The view is held here and added to the base dialog's center area by the addContentView
 * hook, not passed to the base constructor. onCreate fills the text and sets the button listener.
 * Confirm saves the version code, privacy true and the agreement flag, then calls okCallback.
 * Cancel saves the version code and privacy false, then calls cancelCallback.
 */
package demo.protocol;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.cx.yhxylahz.vivo.R;

import demo.PrivateActivity;
import demo.util.SPUtil;
import demo.util.SharedInfoService;

public class ProtocolDialog extends ProtocolBaseDialog {

    private View contentView;
    private ProtocalDialogCallback mCallback;

    public ProtocolDialog(Context context, String mTitle, View contentView) {
        super(context, mTitle, null);
        this.contentView = contentView;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void addContentView() {
        // Hook override that places the supplied view in the base dialog's center area.
        addCenterView(contentView);
    }

    public void setCallback(ProtocalDialogCallback cb) {
        mCallback = cb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The supplied view must contain a TextView with id center_content.
        TextView textView = contentView.findViewById(R.id.center_content);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());// 设置超文本为可滚动
        textView.setText(Html.fromHtml("为了保护您的隐私和使用安全，请您务必仔细阅读我们的<a href='http://res.example/about.html'>《用户协议》</a>与<a href='http://res.example/privacy-policy.html'>《隐私政策》</a>。请在确认充分理解与同意后再开始使用此应用。感谢！"));
        // Replaces the scrolling method; LinkMovementMethod extends ScrollingMovementMethod, so
        // the text still scrolls while links respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());//打开超链接响应功能
        setOnclickListener(new BaseDialogClickListener() {
            @Override
            public void performConfirm(View view) {
                // Both buttons store the current version code with the privacy choice.
                SPUtil.put(PrivateActivity.activity, PrivateActivity.SP_VERSION_CODE, PrivateActivity.currentVersionCode);
                SPUtil.put(PrivateActivity.activity, PrivateActivity.SP_PRIVACY, true);
                // This flag is what ProtocolActivity reads to skip the dialog on later starts.
                SharedInfoService.getInstance(mContext).setIsAgreeProtocl(true);
                // The callback is optional; without one the choice is still saved.
                if (null != mCallback) {
                    // Always passes false as the permission flag.
                    mCallback.okCallback(false);
                }
            }

            @Override
            public void performCancel(View view) {
                SPUtil.put(PrivateActivity.activity, PrivateActivity.SP_VERSION_CODE, PrivateActivity.currentVersionCode);
                SPUtil.put(PrivateActivity.activity, PrivateActivity.SP_PRIVACY, false);
                if (null != mCallback) {
                    mCallback.cancelCallback();
                }
            }

        });
    }

    /**
     * Lets the host react to confirm or cancel after the choice has been saved.
     */
    public interface ProtocalDialogCallback {
        void okCallback(boolean isGetPhonestate);
        void cancelCallback();
    }

}
