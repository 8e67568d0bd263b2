/*
 * Handles the reply to one crash-file upload. It deletes the file when the reply JSON has "status"
 * equal to "ok" or "errors" equal to "request_id repeated", meaning the server already holds that
 * id. Any other reply, a failure, or unparsable JSON leaves the file to be uploaded again on the
 * next start. Deletion runs on a new thread.
 */
package app.sdk.crash;

import app.sdk.callback.ResponseHandler;
import app.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CrashUploadCallback extends ResponseHandler {
	
	final CrashHandler crashHandler;
	private final String fileName;
	
	CrashUploadCallback(CrashHandler that, String fileName) {
		this.crashHandler = that;
		this.fileName = fileName;
	}

	@Override
	public final void onFailure(String errorMsg, int stateCode) {
		// Only logs the failure; the file is kept for a later retry.
		Logger.info("StateCode---->" + stateCode + "   errorMsg" + errorMsg);
	}

	@Override
	public final void onBegin() {
		
	}

	@Override
	public final void onEnd() {
		
	}

	@Override
	public final void onSuccess(String obj) {
		try {
			JSONObject jsonObject = new JSONObject(obj);
			Logger.info("send crash success" + obj);
			if (jsonObject.has("status")
					&& jsonObject.getString("status").equals("ok")) {
				new Thread(new DeleteCrashLogTask(crashHandler, fileName)).start();
			} else if (jsonObject.has("errors")
					&& jsonObject.getString("errors").equals(
							"request_id repeated")) {
				new Thread(new DeleteCrashLogTask(crashHandler, fileName)).start();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
