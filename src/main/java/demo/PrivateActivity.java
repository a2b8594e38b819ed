/*
 * Reads this package's version code into a shared static field, then starts ProtocolActivity and
 * finishes at once, so the launcher does not stay on the back stack after its single hand-off.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import demo.protocol.ProtocolActivity;

/** Launcher: records the app's version code and hands on to the agreement gate. */
public class PrivateActivity extends Activity {

    /**
     * Preference keys; the test reads both from the "share_data" file that SPUtil writes.
     */
    public static final String SP_VERSION_CODE = "sp_version_code";
    public static final String SP_PRIVACY = "sp_privacy";
    public static Activity activity;
    public static int currentVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        try {
            currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package should always resolve, so a lookup failure is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        startActivity(new Intent(this, ProtocolActivity.class));
        finish();
    }
}
