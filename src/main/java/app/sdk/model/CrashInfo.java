package app.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The crash being reported. The init report sends it before any crash, with every field unset.
 */
public final class CrashInfo {
	public static String message;
	public static String stackTrace;
	public static String sign;

	public static JSONObject toJson() throws JSONException {
		JSONObject crash = new JSONObject();
		crash.put("message", message);
		crash.put("stack_trace", stackTrace);
		crash.put("sign", sign);
		return crash;
	}
}
