package demo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    /** Stores an Integer or a Boolean under the key in the app's preferences. */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            editor.putBoolean(key, (Boolean) object);
        }
        editor.apply();
    }
}
