/*
 * Saves and reads whether the user agreed to the protocol, in the "shared_info" preferences file,
 * kept apart from the "share_data" file SPUtil writes.
 */
package demo.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The agreement flag, kept in the app's preferences. */
public class SharedInfoService {

    private static final String KEY_AGREE_PROTOCOL = "is_agree_protocol";
    private final SharedPreferences sp;

    private SharedInfoService(Context context) {
        sp = context.getSharedPreferences("shared_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        // Each call builds a new wrapper; the state lives in the preferences, so all instances
        // read the same value, false until one is saved.
        return new SharedInfoService(context);
    }

    public void setIsAgreeProtocl(boolean agree) {
        sp.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).apply();
    }

    public boolean getIsAgreeProtocol() {
        return sp.getBoolean(KEY_AGREE_PROTOCOL, false);
    }
}
