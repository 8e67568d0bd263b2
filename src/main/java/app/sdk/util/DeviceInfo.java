/*
 * Reads one manifest meta-data value and builds a JSON description of the device. getMetaData
 * looks the value up through the package manager and logs a warning via Logger when the package
 * lookup fails. getDeviceInfo combines build constants, the display's pixel size and the default
 * locale.
 */
package app.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manifest metadata and a description of the device for the reports.
 */
public final class DeviceInfo {

	/**
	 * The application's meta-data value under name, or null when there is none.
	 */
	public static String getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			if (data == null || data.get(name) == null) {
				return null;
			}
			// String.valueOf also turns non-string meta-data into text, so an integer 42 comes
			// back as "42".
			return String.valueOf(data.get(name));
		} catch (PackageManager.NameNotFoundException e) {
			Logger.warn("no package info: " + e.getMessage());
			return null;
		}
	}

	public static JSONObject getDeviceInfo(Context context) throws JSONException {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		JSONObject device = new JSONObject();
		device.put("manufacturer", Build.MANUFACTURER);
		device.put("model", Build.MODEL);
		device.put("os_version", Build.VERSION.RELEASE);
		device.put("sdk_int", Build.VERSION.SDK_INT);
		// Width first, then height, so a 1080 by 1920 display gives "1080x1920".
		device.put("resolution", dm.widthPixels + "x" + dm.heightPixels);
		device.put("locale", Locale.getDefault().toString());
		return device;
	}
}
