package com.lornevel.hs.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Vibrator;

/**
 * Device-wide helpers: where the app caches, and how it draws the user's attention.
 */
public class AppUtil {

    /**
     * The request cache directory on external storage; it may not exist yet.
     */
    public static String getCacheDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/hs/cache";
    }

    /**
     * Plays the default notification sound and vibrates briefly.
     */
    public static void notifyUser(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }
}
