/*
 * Handles a failed version check. When showAlert is true, the update callback's blAppNoUpdate
 * receives Volley's raw error message. When it is false, the failure is dropped silently.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AppVersionErrorListener implements Response.ErrorListener {
    final HomeApi api;
    final boolean showAlert;

    AppVersionErrorListener(HomeApi homeApi, boolean flag) {
        api = homeApi;
        showAlert = flag;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        if (showAlert) {
            api.appUpdateCallback.blAppNoUpdate(volleyerror.getMessage());
            return;
        } else {
            return;
        }
    }
}
