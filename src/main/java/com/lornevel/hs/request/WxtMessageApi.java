/*
 * Sends and fetches messaging data: posting a message, listing received and own messages, loading
 * one message's detail and loading a contact list. Each method fills a raw HashMap, pairs a
 * GsonRequest with a listener class from this package and queues it. sendMessage carries the
 * common parameters and reports through postCallback. The other methods build their URL with
 * buildUrl and report through dataCallback.
 */
package com.lornevel.hs.request;

import android.content.Context;

import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgWrapBean;
import com.lornevel.hs.bean.SendBean;
import com.lornevel.hs.bean.TxlBean;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.imaging.GsonRequest;

import java.util.HashMap;

public class WxtMessageApi extends BaseApi {

    public WxtMessageApi(Context context) {
        super(context);
    }

    public void sendMessage(SendBean bean) {
        HashMap hashmap = new HashMap();
        hashmap.put("uid", bean.getUid());
        hashmap.put("title", bean.getTitle());
        hashmap.put("text", bean.getText());
        hashmap.put("photos", bean.getPhotoString());
        hashmap.put("groups", bean.getGroups());
        // Uses the parameter-map overload with addCommonParams instead of buildUrl. The listeners
        // report under "wxtsend" through postCallback.
        GsonRequest gsonrequest = new GsonRequest(apiUrls.getServiceUrl("wxtsend"), apiUrls.addCommonParams(hashmap), BaseBean.class, new WxtSendListener(this), new WxtSendErrorListener(this));
        requestManager.addToRequestQueue(gsonrequest);
    }

    public void listMessages(String s) {
        HashMap hashmap = new HashMap();
        hashmap.put("uid", s);
        GsonRequest gsonrequest = new GsonRequest(apiUrls.buildUrl("wxtinfolist", hashmap), MsgWrapBean.class, new WxtInfoListListener(this), new WxtInfoListErrorListener(this));
        requestManager.addToRequestQueue(gsonrequest);
    }

    /**
     * The kind is sent as its decimal string; for example, 2 becomes "2".
     */
    public void listContacts(String s, int i) {
        HashMap hashmap = new HashMap();
        hashmap.put("uid", s);
        hashmap.put("kind", String.valueOf(i));
        GsonRequest gsonrequest = new GsonRequest(apiUrls.buildUrl("wxttxl", hashmap), TxlBean.class, new WxtTxlListener(this), new WxtTxlErrorListener(this));
        requestManager.addToRequestQueue(gsonrequest);
    }

    public void getMessageDetail(String s) {
        HashMap hashmap = new HashMap();
        hashmap.put("mid", s);
        GsonRequest gsonrequest = new GsonRequest(apiUrls.buildUrl("wxtinfodetail", hashmap), MsgBean.class, new WxtInfoDetailListener(this), new WxtInfoDetailErrorListener(this));
        requestManager.addToRequestQueue(gsonrequest);
    }

    /**
     * Returns the same MsgWrapBean type as listMessages but calls "wxtmyinfolist" with its own
     * listener pair. The callback tag is what tells the two lists apart.
     */
    public void listMyMessages(String s) {
        HashMap hashmap = new HashMap();
        hashmap.put("uid", s);
        GsonRequest gsonrequest = new GsonRequest(apiUrls.buildUrl("wxtmyinfolist", hashmap), MsgWrapBean.class, new WxtMyInfoListListener(this), new WxtMyInfoListErrorListener(this));
        requestManager.addToRequestQueue(gsonrequest);
    }
}
