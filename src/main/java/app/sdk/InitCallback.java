/*
 * Handles the server's reply to the one-time init report. Only a successful reply has an effect:
 * it stores true under "bughd" in the "FIR_SDK" preferences, which makes `BugHdSdk.reportInitOnce`
 * skip the report on later starts. Failure, start and finish do nothing, so the flag stays false
 * and the report is retried on the next `init`.
 */
package app.sdk;

import app.sdk.callback.ResponseHandler;
import app.sdk.util.Logger;

import android.content.Context;
import android.content.SharedPreferences;

final class InitCallback extends ResponseHandler {
	
	private final Context context;
	
	InitCallback(Context that) {
		this.context = that;
	}

	@Override
	public final void onFailure(String errorMsg, int stateCode) {
		
	}

	@Override
	public final void onBegin() {
		
	}

	@Override
	public final void onEnd() {
		
	}

	@Override
	public final void onSuccess(String obj) {
		Logger.debug("init success: " + obj.toString());
		Boolean isInit = true;
        // `isInit` is a `Boolean`, so only the `putBoolean` branch can run.
        String type = isInit.getClass().getSimpleName();
        SharedPreferences sp = this.context.getSharedPreferences("FIR_SDK", context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if ("String".equals(type)) {
            edit.putString("bughd", (String) (Object) isInit);
        } else if ("Integer".equals(type)) {
            edit.putInt("bughd", (Integer) (Object) isInit);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean("bughd", (Boolean) isInit);
        } else if ("Float".equals(type)) {
            edit.putFloat("bughd", (Float) (Object) isInit);
        } else if ("Long".equals(type)) {
            edit.putLong("bughd", (Long) (Object) isInit);
        }
        // `commit` writes the flag to storage before returning.
        edit.commit();
        
	}

}
