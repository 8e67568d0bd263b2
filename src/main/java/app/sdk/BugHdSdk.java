/*
 * Validates an API key read from the app's manifest meta-data, reports one initialization to the
 * server, then installs the crash handler. `init` drives the sequence: `verifyGeneralKey` stores
 * the key in the static `generalKey`, checks it, and only on success calls `reportInitOnce`. Both
 * `buildInitPayload` and `CrashHandler.buildReport` read `generalKey` for the payload and
 * signature, so `init` must run before any report is built. The one-time report is gated by a
 * boolean under "bughd" in the "FIR_SDK" preferences, which `InitCallback` sets after a successful
 * response.
 */
package app.sdk;

import app.sdk.api.ApiClient;
import app.sdk.crash.CrashHandler;
import app.sdk.model.AppInfo;
import app.sdk.model.CrashInfo;
import app.sdk.util.DeviceInfo;
import app.sdk.util.HashUtil;
import app.sdk.util.Logger;
import app.sdk.util.SignUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class BugHdSdk {
	/**
	 * Never read here; the constructor registers the instance as the default uncaught exception
	 * handler, and this field keeps a reference to it.
	 */
	private static CrashHandler crashHandler = null;	// crash handler
	/**
	 * Assigned at the start of `verifyGeneralKey`, so it holds the meta-data value even when
	 * validation then rejects it.
	 */
	public static String generalKey;

	private static boolean verifyGeneralKey(Context context) {
        generalKey = DeviceInfo.getMetaData(context, "BUG_HD_SDK_GENERAL_KEY");
        if (null == generalKey || generalKey.equals("") || generalKey.equals("YOUR_GENERAL_KEY")) {
            Logger.warn("Please enter your general_key,init error!");
            return false;
        } else {
         	if(null == generalKey) {
                Logger.warn("Please enter your general_key,init error!");
                return false;
            }

            // Rejecting keys under 32 characters keeps the substring calls below in range; for
            // longer keys only the first 32 characters are checked.
            if (generalKey.length() < 32) {
                Logger.warn("invaild general_key,init error!");
                return false;
            }

            // the second half of the key must match part of the hash of its first half
            String front = generalKey.substring(0, 16);
            String end = generalKey.substring(16, 32);

            // Characters 16–31 of the key must equal characters 16–31 of the hash of its first 16
            // characters with "block" appended.
            String frontHex = HashUtil.hash(front + "block");
            if(!end.equals(frontHex.substring(16, 32))) {
                Logger.warn("invaild general_key,init error!");
                return false;
            }
        }
		// Reached only after every check passes, so a rejected key never triggers a network call.
		reportInitOnce(context);
		return true;
	}

	private static void reportInitOnce(Context context) {
		Boolean isInit = false;
        // `isInit` is a `Boolean`, so `type` is always "Boolean" and only the `getBoolean` branch
        // runs, defaulting to false when the key is absent.
        String type = isInit.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences("FIR_SDK", context.MODE_PRIVATE);
        
        boolean result = (Boolean) ("String".equals(type) ? sp.getString("bughd", (String) (Object) isInit) :
        	"Integer".equals(type) ? Integer.valueOf(sp.getInt("bughd", (Integer) (Object) isInit)) :
        		"Boolean".equals(type) ? Boolean.valueOf(sp.getBoolean("bughd", (Boolean) isInit)) :
        			"Float".equals(type) ? Float.valueOf(sp.getFloat("bughd", (Float) (Object) isInit)) :
        				"Long".equals(type) ? Long.valueOf(sp.getLong("bughd", (Long) (Object) isInit)) :
        					null);
        // Stays false until `InitCallback.onSuccess` stores true, so a failed or unanswered report
        // is sent again on the next `init`.
        if(!result) {
        	ApiClient apiClient = ApiClient.getInstance();
    		try {
    			String payload = buildInitPayload(context);
    			StringEntity entity = new StringEntity(payload);
    			apiClient.post(context, entity, new InitCallback(context));
    		} catch (UnsupportedEncodingException e) {
    			e.printStackTrace();
    		}
        }
	}

	private static String buildInitPayload(Context context) {
		try {
			JSONObject device = DeviceInfo.getDeviceInfo(context);
			AppInfo.packageName = context.getPackageName();
			AppInfo.versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
			AppInfo.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			JSONObject appInfo = AppInfo.toJson();
			JSONObject crash = CrashInfo.toJson();

			// Seconds since the epoch; the same value is signed with the key and sent as the
			// string field "ts".
			long ts = System.currentTimeMillis() / 1000;
			String sign = SignUtil.sign(String.valueOf(ts), BugHdSdk.generalKey);
			JSONObject payload = new JSONObject();

			payload.put("app", appInfo);
			payload.put("crash", crash);
			payload.put("device", device);
			payload.put("ts", ts + "");
			payload.put("key", BugHdSdk.generalKey);
			payload.put("sign", sign);
			return payload.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returned when JSON building or the package lookup throws.
		return null;
	}

	/**
	 * On a rejected key no crash handler is created. Otherwise the `CrashHandler` constructor also
	 * uploads crash logs saved by earlier runs.
	 */
	public static void init(Context context) {
		if (!verifyGeneralKey(context)) {
			Logger.warn("init sdk error");
		} else {
			crashHandler = new CrashHandler(context);
		}
	}
}
