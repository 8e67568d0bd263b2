// Stands in for the JPush Android SDK's entry point: no push servers, the registration id is made
// on this device, alias and tags are accepted at once. A push is simulated by sending a broadcast
// with one of the ACTION_* actions below and the payload under EXTRA_EXTRA.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The JSON payload that the app sent along with a push. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_stand_in";
    private static boolean debug;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /** Makes this install's registration id once; it stays across starts. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("rid", null) == null) {
            prefs.edit().putString("rid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (debug) {
            Log.d(TAG, "init, registration id " + getRegistrationID(context));
        }
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        // Nothing is pushed here, so there is nothing to silence.
        if (debug) {
            Log.d(TAG, "silence " + startHour + ":" + startMinute + " to " + endHour + ":" + endMinute);
        }
    }

    /** The id made by init, or "" before init. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("rid", "");
    }

    /** Accepts the alias and tags (empty ones clear them) and reports success on the main thread. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
            final TagAliasCallback callback) {
        if (debug) {
            Log.d(TAG, "alias " + alias + ", tags " + tags);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
        }
    }
}
