/*
 * Replaces the default uncaught exception handler and chains to the one it replaces. On a crash,
 * it builds a signed JSON report, writes it to files/crashLog/<uuid>, and then hands the crash to
 * the previous handler. On construction, if any network is connected, it reads every saved file
 * and uploads it with a `CrashUploadCallback` keyed by file name. That callback deletes the file
 * through `DeleteCrashLogTask` once the server accepts it. The report reads the static
 * `BugHdSdk.generalKey` and writes the static `AppInfo` and `CrashInfo` fields before serializing
 * them.
 */
package app.sdk.crash;

import app.sdk.BugHdSdk;
import app.sdk.api.ApiClient;
import app.sdk.model.AppInfo;
import app.sdk.model.CrashInfo;
import app.sdk.util.DeviceInfo;
import app.sdk.util.HashUtil;
import app.sdk.util.Logger;
import app.sdk.util.SignUtil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Package-private so that `DeleteCrashLogTask` can resolve the same files directory.
	 */
	Context context;
	/**
	 * Whatever handler was installed before this one; it may be null.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	public final void uncaughtException(Thread thread, Throwable ex) {
		try {
			if (ex != null) {
				// The UUID serves as both the file name and the report's "request_id", so a resent
				// file keeps the same id.
				String request_id = UUID.randomUUID().toString();
				String report = buildReport(ex, request_id);
				Logger.debug("crash---> " + report);
				try {
					// The same directory that `loadCrashLogs` reads and `DeleteCrashLogTask`
					// deletes from.
					String SD_ROOT = context.getFilesDir() + "/crashLog/";
					File dir = new File(SD_ROOT);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					String filename = SD_ROOT + request_id;
					OutputStream outputStream = null;
					try {
						outputStream = new BufferedOutputStream(
								new FileOutputStream(filename, true));
						byte[] buff = new String(report).getBytes();
						outputStream.write(buff);
						outputStream.flush();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (outputStream != null) {
							try {
								outputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				} catch (Exception e) {
					Logger.warn("an error occured while writing file... " + e);
				}
			}
			// Forwarding after the file is written lets the previously installed handler still
			// process the crash; without one, the crash is only logged.
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, ex);
			} else {
				Logger.warn("FirCrashHandler is disable,please check.");
			}
		} catch (Throwable ee) {
			if (this.defaultHandler != null) {
				this.defaultHandler.uncaughtException(thread, ex);
			}
		}
	}

	public CrashHandler(Context that) {
		this.context = that;
		// The previous handler must be captured before `setDefaultUncaughtExceptionHandler`
		// replaces it, or chaining would be lost.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		// Uploads reports saved by earlier crashes; the current run's crashes are only written to
		// disk.
		uploadCrashLogs();
	}

	private static String stackTraceOf(Throwable thr) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// `printStackTrace` already includes the "Caused by" sections, and the loop then prints
		// each cause again in full. For example, A caused by B yields A's trace including B,
		// followed by B's own trace.
		while (true) {
			thr.printStackTrace(pw);
			thr = thr.getCause();
			if (thr != null) {
				continue;
			}
			break;
		}
		pw.close();
		return sw.toString();
	}

	private String buildReport(Throwable ex, String uuid) {
		try {
			JSONObject device = DeviceInfo.getDeviceInfo(context); 
			AppInfo.packageName = context.getPackageName();
			AppInfo.versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
			AppInfo.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			JSONObject appInfo = AppInfo.toJson();
			String stackTrace = stackTraceOf(ex);
			// `Throwable.toString` gives the class name, followed by the message if there is one.
			CrashInfo.message = ex.toString();
			CrashInfo.stackTrace = stackTrace;
			// Computed from the stack trace plus both version strings.
			CrashInfo.sign = HashUtil.hash(stackTrace + AppInfo.versionCode + AppInfo.versionName);
			JSONObject crash = CrashInfo.toJson();

			long ts = System.currentTimeMillis() / 1000;
			String sign = SignUtil.sign(String.valueOf(ts),
					BugHdSdk.generalKey);
			JSONObject payload = new JSONObject();

			payload.put("app", appInfo);
			payload.put("crash", crash);
			payload.put("device", device);
			payload.put("ts", ts + "");
			payload.put("key", BugHdSdk.generalKey);
			// Equal to the file name under crashLog, which lets `CrashUploadCallback` match a
			// duplicate-id reply to its file.
			payload.put("request_id", uuid);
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

	/*
	 * local crash staff fellows
	 */

	private HashMap loadCrashLogs() {
		// No trailing slash here; the loop adds "/" before each file name.
		String dirPath = context.getFilesDir() + "/crashLog";

		HashMap hashMap = new HashMap();
		Log.e("path", dirPath);
		try {
			File dir = new File(dirPath);
			if (dir.exists()) {
				File[] fileList = dir.listFiles();
				if (fileList.length > 0) {
					for (int i = 0; i < fileList.length; i++) {
						String fileName = fileList[i].getName();
						FileInputStream fis = new FileInputStream(dirPath + "/"
								+ fileName);
						DataInputStream in = new DataInputStream(fis);
						// Reads the file into a buffer sized by `available()` with a single `read`
						// call.
						byte[] buffer = new byte[in.available()];
						in.read(buffer);
						String result = org.apache.http.util.EncodingUtils
								.getString(buffer, "UTF-8");
						fis.close();
						// Keyed by file name so that each upload callback can delete its own file.
						hashMap.put(fileName, result);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return hashMap;
	}

	private void uploadCrashLogs() {

		boolean network_connect = false;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfos = connManager.getAllNetworkInfo();
		if (networkInfos != null) {
			for (int i = 0; i < networkInfos.length; i++) {
				// Any single connected network is enough; with none, nothing is uploaded and the
				// files wait for the next construction.
				if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
					network_connect = true;
					break;
				}
			}
		}
		if (!network_connect) {
			Logger.info("CrashHandler",
					"please check your network");
		} else {
			HashMap hashMap = loadCrashLogs();
			Iterator it = hashMap.keySet().iterator();
			ApiClient apiClient = ApiClient.getInstance();

			while (it.hasNext()) {
				String fileName = (String) it.next();
				String content = (String) hashMap.get(fileName);
				Logger.debug(content);
				try {
					StringEntity entity = new StringEntity(content);
					// Each file gets its own callback carrying its name, so each reply deletes
					// only its matching file.
					apiClient.upload(context, entity, new CrashUploadCallback(
							this, fileName));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			return;
		}
	}
}
