/*
 * Thin wrappers over android.util.Log that put every line under the tag "BugHD". The two-argument
 * info places the caller's tag in front of the message instead of using it as the log tag.
 */
package app.sdk.util;

import android.util.Log;

/**
 * The SDK's log lines, all under one tag.
 */
public final class Logger {
	private static final String TAG = "BugHD";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(TAG, tag + ": " + msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, msg);
	}
}
