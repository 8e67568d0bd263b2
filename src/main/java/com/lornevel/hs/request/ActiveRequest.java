/*
 * Builds and queues the activity-related requests: detail, info, paged list and registration. Each
 * method puts its arguments into a map, turns the map into a URL with apiUrls.buildUrl, and queues
 * a GsonRequest. The listener pair for that request is created around this object, so the outcome
 * reaches those listeners and is not returned.
 */
package com.lornevel.hs.request;

import android.content.Context;

import com.lornevel.hs.bean.ActiveBean;
import com.lornevel.hs.bean.MsgWrapBean;
import com.lornevel.hs.imaging.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 活动接口
 */
public class ActiveRequest extends BaseApi {

    /**
     * The apiUrls and requestManager used below are inherited from BaseApi.
     */
    public ActiveRequest(Context ctx) {
        super(ctx);
    }

    /**
     * 活动详细请求
     */
    public void fetchTgDetail(String mid) {
        String tgDetailURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("mid", mid);
        tgDetailURL = apiUrls.buildUrl("tgdetail", data);
        GsonRequest<ActiveBean> gRequest = new GsonRequest<ActiveBean>(
                tgDetailURL, ActiveBean.class, new TgDetailListener(this),
                new TgDetailErrorListener(this));
        requestManager.addToRequestQueue(gRequest);

    }

    /**
     * 获取活动详情
     */
    public void fetchActiveInfo(String hid, String uid) {
        String activeInfoURL;
        Map<String, String> data = new HashMap<String, String>();
        // The server key is mid even though the argument is named hid.
        data.put("mid", hid);
        data.put("uid", uid);
        activeInfoURL = apiUrls.buildUrl("activeinfo", data);
        GsonRequest<ActiveBean> gRequest = new GsonRequest<ActiveBean>(
                activeInfoURL, ActiveBean.class, new ActiveInfoListener(
                this), new ActiveErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }


    /**
     * 活动列表请求
     */
    public void fetchActiveList(String uid, boolean select, int page) {
        String activeURL;
        Map<String, String> data = new HashMap<String, String>();
        // The uid argument is sent under the sids key; select becomes home=1 when true and home=0
        // otherwise.
        data.put("sids", uid);
        data.put("home", String.valueOf(select ? 1 : 0));
        // The page is sent as its decimal text, so 2 becomes "2".
        data.put("page", page + "");
        activeURL = apiUrls.buildUrl("activelist", data);
        GsonRequest<MsgWrapBean> gRequest = new GsonRequest<MsgWrapBean>(
                activeURL, MsgWrapBean.class,
                new ActiveListResponseListener(this),
                new ActiveListErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }


    /**
     * 活动报名参加
     */
    public void registerActive(String hid, String uid) {
        String activeRegistrationURL;
        Map<String, String> data = new HashMap<String, String>();
        // 活动ID
        data.put("hid", hid);
        // 用户编号
        data.put("uid", uid);
        // Registration uses the same buildUrl path as the reads, so hid and uid go only through
        // buildUrl and no separate parameter map is passed.
        activeRegistrationURL = apiUrls.buildUrl("activeinforegistration",
                data);
        GsonRequest<ActiveBean> gRequest = new GsonRequest<ActiveBean>(
                activeRegistrationURL, ActiveBean.class, new ActiveListener(
                this), new ActiveRegistrationErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }
}
