/*
 * Issues the home-screen requests: an SMS code request, the home page content, the home header and
 * an app version check. Each method fills a parameter map, wraps it in a GsonRequest paired with a
 * listener and error-listener class from this package, and adds it to the request manager's queue.
 * Results arrive asynchronously through postCallback, dataCallback, homeCallback or
 * appUpdateCallback, depending on the request.
 */
package com.lornevel.hs.request;

import android.content.Context;

import com.lornevel.hs.bean.HomeBean;
import com.lornevel.hs.bean.HomeBeanHead;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.bean.sys.FirAppBean;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.listener.AppUpdateListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Home Api
 */
public class HomeApi extends BaseApi {

    /**
     * Package-private so the version listeners can reach it. It must be set before a
     * checkAppUpdate response arrives.
     */
    AppUpdateListener appUpdateCallback;

    public HomeApi(Context ctx) {
        super(ctx);
    }

    public void setAppUpdateCallback(AppUpdateListener appUpdateCallback) {
        this.appUpdateCallback = appUpdateCallback;
    }

    public void sendSms(String uname, String uphone) {
        Map<String, String> params = new HashMap<>();
        params.put("uname", uname);
        params.put("phone", uphone);
        // Uses the GsonRequest overload that takes a parameter map, with the URL builder's common
        // parameters added. Both outcomes are reported through postCallback under "reqsms".
        GsonRequest<BaseBean> req = new GsonRequest<>(
                apiUrls.getServiceUrl("reqsms"),
                apiUrls.addCommonParams(params),
                BaseBean.class,
                new SmsListener(this),
                new SmsErrorListener(this));
        requestManager.addToRequestQueue(req);
    }

    public void loadHome(String uid, String type, int kindId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("kind", String.valueOf(kindId));
        params.put("id", type);
        params.put("uid", uid);
        GsonRequest<HomeBean> req = new GsonRequest<>(
                apiUrls.buildUrl("homepage", params),
                HomeBean.class,
                new HomePageListener(this),
                new HomeErrorListener(this));
        // Caching is enabled, so Volley may answer a repeated request for the same URL from its
        // cache.
        req.setShouldCache(true);
        requestManager.addToRequestQueue(req);
    }

    public void checkAppUpdate(boolean showAlert) {
        String firDomain = "http://fir.im/api/v2";
        String fir_app_id = "YOUR_FIR_APP_ID";
        String fir_token = "YOUR_FIR_API_TOKEN";
        // The version check goes to an external service URL assembled from a domain, an app id and
        // a token, not to one of the URL builder's service URLs. It is not cached.
        String firUrl = String.format("%s/app/version/%s?token=%s", firDomain, fir_app_id, fir_token);
        GsonRequest<FirAppBean> req = new GsonRequest<>(
                firUrl,
                FirAppBean.class,
                new AppVersionListener(this, showAlert),
                new AppVersionErrorListener(this, showAlert));
        requestManager.addToRequestQueue(req);
    }

    /**
     * The second argument is sent under the "uid" key and the first under "id".
     */
    public void loadHomeHead(String productId, String gradeId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", productId);
        params.put("uid", gradeId);
        GsonRequest<HomeBeanHead> req = new GsonRequest<>(
                apiUrls.buildUrl("homepagehead", params),
                HomeBeanHead.class,
                new HomeHeadListener(this),
                new HomeHeadErrorListener(this));
        req.setShouldCache(true);
        requestManager.addToRequestQueue(req);
    }

    /**
     * Uses the same "homepage" endpoint and keys as loadHome, but responses go to
     * HomeResponseListener and HomeErrorListener2 instead of the homepage listener pair.
     */
    public void loadHomeByKind(String gradeId, String id, int kind){
        Map<String, String> params = new HashMap<>();
        params.put("kind", String.valueOf(kind));
        params.put("id",id);
        params.put("uid", gradeId);
        GsonRequest<HomeBean> req = new GsonRequest<>(
                apiUrls.buildUrl("homepage", params),
                HomeBean.class,
                new HomeResponseListener(this),
                new HomeErrorListener2(this));
        req.setShouldCache(true);
        requestManager.addToRequestQueue(req);
    }
}
