// Stand-in for the JPush push service's entry point. There is no push service here: nothing is
// registered and no message arrives; the registration id is made on this install.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static void setDebugMode(boolean debug) {
    }

    /** Makes this install's registration id on the first call and keeps it for later starts. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_REGISTRATION_ID)) {
            prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** The id made by init, or "" before init has run on this install. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }
}
