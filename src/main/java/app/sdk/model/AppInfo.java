package app.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reporting application. The SDK fills the fields just before each report.
 */
public final class AppInfo {
	public static String packageName;
	public static String versionCode;
	public static String versionName;

	public static JSONObject toJson() throws JSONException {
		JSONObject app = new JSONObject();
		app.put("package_name", packageName);
		app.put("version_code", versionCode);
		app.put("version_name", versionName);
		return app;
	}
}
