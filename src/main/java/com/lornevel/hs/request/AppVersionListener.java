/*
 * Decides whether a newer app build exists by comparing the published version with the installed
 * version code. A newer build is sent to the update callback as an AppBean. Otherwise the
 * current-version label is reported, but only when showAlert asked for feedback.
 */
package com.lornevel.hs.request;

import com.android.volley.Response;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.AppBean;
import com.lornevel.hs.bean.sys.FirAppBean;
import com.lornevel.hs.util.AppInfo;

class AppVersionListener implements Response.Listener {

    final HomeApi api;
    final boolean showAlert;

    AppVersionListener(HomeApi homeApi, boolean flag) {
        api = homeApi;
        showAlert = flag;
    }

    public void handleAppVersion(FirAppBean firbean) {
        // The published version is a decimal string read as a long, and a non-numeric value makes
        // parseLong throw NumberFormatException. Example: installed 12 and published "13" gives 12
        // < 13, so an update is offered; published "12" falls through.
        long l = Long.parseLong(firbean.getVersion());
        // the published version code is newer than the installed one
        if (AppInfo.getVersionCode(api.context) < l) {
            AppBean appbean = new AppBean();
            appbean.setVer(l);
            appbean.setVersion(firbean.getVersionShort());
            appbean.setUrl(firbean.getInstallUrl());
            appbean.setLog(firbean.getChangelog());
            api.appUpdateCallback.blAppHasUpdate(appbean);
            return;
        }
        // A silent check (showAlert false) with no newer build produces no callback at all.
        if (showAlert) {
            api.appUpdateCallback.blAppNoUpdate(api.context.getString(R.string.label_now_version));
            return;
        } else {
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleAppVersion((FirAppBean) obj);
    }
}
