/*
 * Builds and queues the friend-circle requests. The reads cover lists, details, replies,
 * collections, albums and messages; the writes cover posts, praises, comments, deletions and
 * collections. Reads put their arguments into apiUrls.buildUrl and pass only that URL to
 * GsonRequest. Writes take a service URL from apiUrls.getServiceUrl and pass the argument map,
 * after apiUrls.addCommonParams, as a separate parameter map. Each request gets its own listener
 * pair built around this object, so results reach the caller through those listeners rather than
 * as return values.
 */
package com.lornevel.hs.request;

import android.content.Context;

import com.lornevel.hs.bean.AiGroupSendBean;
import com.lornevel.hs.bean.AlbumBean;
import com.lornevel.hs.bean.BoardBean;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.bean.MsgWrapBean;
import com.lornevel.hs.bean.ReplyListBean;
import com.lornevel.hs.bean.SendBean;
import com.lornevel.hs.bean.StarBean;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.imaging.GsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 朋友圈消息的接口
 */
public class FriendCircleRequest extends BaseApi {

    /**
     * The apiUrls and requestManager used by each method are inherited from BaseApi.
     */
    public FriendCircleRequest(Context ctx) {
        super(ctx);
    }


    /**
     * 智能集团发送朋友圈
     */
    public void sendAiGroupShare(AiGroupSendBean alRequest) {
        String baseServiceUrl;
        // The service URL is looked up by name only; the arguments travel in the map below.
        baseServiceUrl = apiUrls.getServiceUrl("FriendShareResData");
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", alRequest.getUid());
        data.put("text", alRequest.getText());
        // Photos go as the single string the bean builds, not as a list.
        data.put("photos", alRequest.getPhotoString());
        data.put("kind", alRequest.getKind() + "");
        // Kinds 2 and 3 send groups and reminds as empty strings, whatever the bean holds; any
        // other kind sends the bean's values. Example: kind 3 with groups set still sends
        // groups="".
        if (alRequest.getKind() == 3 || alRequest.getKind() == 2) {
            data.put("groups", "");
            data.put("reminds", "");
        } else {
            data.put("groups", alRequest.getGroups());
            data.put("reminds", alRequest.getReminds());
        }

        // The map is passed through addCommonParams before it becomes the request's parameters.
        GsonRequest<MsgRespBean> gRequest = new GsonRequest<MsgRespBean>(
                baseServiceUrl, apiUrls.addCommonParams(data),
                MsgRespBean.class, new FriendShareResponseListener(
                this), new FriendShareErrorListener(this));
        // Queuing is the last step and nothing is returned, so the caller learns the outcome only
        // from the listeners.
        requestManager.addToRequestQueue(gRequest);
    }


    /**
     * Posts text and photos together with the uid. Unlike sendAiGroupShare and publishInfo, it
     * sends no kind, groups or reminds, and it uses the InfoPublish4Service endpoint.
     */
    public void publish(SendBean sendBean) {
        String baseServiceUrl;
        Map<String, String> data = new HashMap<String, String>();

        data.put("uid", sendBean.getUid());
        data.put("text", sendBean.getText());
        data.put("photos", sendBean.getPhotoString());

        baseServiceUrl = apiUrls.getServiceUrl("InfoPublish4Service");
        GsonRequest<MsgRespBean> gRequest = new GsonRequest<MsgRespBean>(
                baseServiceUrl, apiUrls.addCommonParams(data),
                MsgRespBean.class,
                new InfoPublishResponseListener(this),
                new InfoPublishErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * 新回复列表请求
     */
    public void fetchNewReplies(String uid) {
        // This is a read call: the uid goes into the URL built for NewReplyList, and no parameter
        // map is passed.
        String repliesURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        repliesURL = apiUrls.buildUrl("NewReplyList", data);
        GsonRequest<ReplyListBean> gRequest = new GsonRequest<ReplyListBean>(
                repliesURL, ReplyListBean.class,
                new NewReplyListResponseListener(this),
                new NewReplyListErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * Fetches one page of the user's collected items; the page is sent as its decimal string.
     */
    public void fetchCollectionList(String uid, int page) {
        String collectionURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put("page", String.valueOf(page));
        collectionURL = apiUrls.buildUrl("infocollectionlist", data);
        GsonRequest<StarBean> gRequest = new GsonRequest<StarBean>(
                collectionURL, StarBean.class,
                new InfoCollectionListResponseListener(this),
                new InfoCollectionListErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * 朋友圈朋友圈信息列表请求
     */
    public void fetchCircleList(String uid, int kind, String sids, int page) {
        // Sends kind, sids and page; kind and page are converted with String.valueOf, so kind 1
        // and page 0 become "1" and "0".
        String circleListURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put("kind", String.valueOf(kind));
        data.put("sids", sids);
        data.put("page", String.valueOf(page));
        circleListURL = apiUrls.buildUrl("friendcirclelist", data);
        GsonRequest<BoardBean> gRequest = new GsonRequest<BoardBean>(
                circleListURL, BoardBean.class,
                new FriendCircleListResponseListener(this),
                new FriendCircleListErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * 朋友圈详细信息
     */
    public void fetchCircleInfo(String mid, String uid) {
        // Fetches the detail for a mid on behalf of a given uid, on the friendcircleinfo endpoint.
        // fetchCircleDetail hits the same endpoint without the uid and with a different listener
        // pair.
        String circleInfoURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("mid", mid);
        data.put("uid", uid);
        circleInfoURL = apiUrls.buildUrl("friendcircleinfo", data);
        GsonRequest<MsgBean> gRequest = new GsonRequest<MsgBean>(
                circleInfoURL, MsgBean.class, new FriendCircleInfoListener(
                this), new FriendCircleDetailErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * 相册图片请求
     */
    public void fetchAlbum(String id, String uid, int kind, int page) {
        // Album page request: id, uid, kind and page all go through buildUrl, with kind and page
        // as decimal strings.
        String albumURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("kind", String.valueOf(kind));
        data.put("id", id);
        data.put("uid", uid);
        data.put("page", String.valueOf(page));
        albumURL = apiUrls.buildUrl("album", data);
        GsonRequest<AlbumBean> gRequest = new GsonRequest<AlbumBean>(
                albumURL, AlbumBean.class, new AlbumListener(this),
                new AlbumErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }


    /**
     * 点赞
     * <p/>
     * index 点赞的位置
     */
    public void praise(String uid, String mid, IndexValue indexValue) {
        // This is a write call. The IndexValue is never sent to the server; it only goes to
        // InfoPraiseResponseListener along with the response.
        String infoPraiseURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put("mid", mid);
        infoPraiseURL = apiUrls.getServiceUrl("infopraise");
        GsonRequest<MsgRespBean> gRequest = new GsonRequest<MsgRespBean>(
                infoPraiseURL, apiUrls.addCommonParams(data),
                MsgRespBean.class, new InfoPraiseResponseListener(
                this, indexValue),
                new InfoPraiseErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * 评论
     */
    public void comment(String uid, String mid, String text, IndexValue position) {
        // The comment text is sent under the comment key, and both the text and the position are
        // also handed to InfoCommentResponseListener.
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put("mid", mid);
        data.put("comment", text);
        String infoCommentURL = apiUrls.getServiceUrl("infocomment");
        GsonRequest<MsgRespBean> gRequest = new GsonRequest<MsgRespBean>(
                infoCommentURL, apiUrls.addCommonParams(data),
                MsgRespBean.class, new InfoCommentResponseListener(
                this, text, position),
                new InfoCommentErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }


    /**
     * The kind sent is getSendKind(), while the groups and reminds choice below depends on
     * getKind(); these are two separate getters on SendBean.
     */
    public void publishInfo(SendBean sendBean) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", sendBean.getUid());
        data.put("text", sendBean.getText());
        data.put("photos", sendBean.getPhotoString());
        data.put("kind", sendBean.getSendKind() + "");
        // Kinds 2 and 3 from getKind() blank groups and reminds; other kinds send the bean's
        // values.
        if (sendBean.getKind() == 3 || sendBean.getKind() == 2) {
            data.put("groups", "");
            data.put("reminds", "");
        } else {
            data.put("groups", sendBean.getGroups());
            data.put("reminds", sendBean.getReminds());
        }
        String infoPublishURL = apiUrls.getServiceUrl("infopublish");
        GsonRequest<MsgRespBean> gRequest = new GsonRequest<MsgRespBean>(
                infoPublishURL, apiUrls.addCommonParams(data),
                MsgRespBean.class, new InfoPostResponseListener(
                this), new InfoPostErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * 朋友圈消息详情
     *
     * @param mid
     */
    public void fetchCircleDetail(String mid) {
        // Sends only the mid, so the server gets no uid here; results go to
        // FriendCircleInfoResponseListener and FriendCircleInfoErrorListener.
        String friendCircleInfoURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("mid", mid);
        friendCircleInfoURL = apiUrls.buildUrl("friendcircleinfo", data);
        GsonRequest<MsgBean> gRequest = new GsonRequest<MsgBean>(
                friendCircleInfoURL, MsgBean.class,
                new FriendCircleInfoResponseListener(this),
                new FriendCircleInfoErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * 取消点赞
     */
    public void unpraise(String uid, String mid, IndexValue indexValue) {
        // Mirrors praise on the info_un_praise endpoint with its own listener pair; the IndexValue
        // again stays local.
        String strURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put("mid", mid);
        strURL = apiUrls.getServiceUrl("info_un_praise");
        GsonRequest<MsgRespBean> gRequest = new GsonRequest<MsgRespBean>(
                strURL, apiUrls.addCommonParams(data), MsgRespBean.class,
                new InfoUnPraiseResponseListener(this, indexValue),
                new InfoUnPraiseErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * 获取推送消息列表的请求
     */
    public void fetchMessages(String uid) {
        // Fetches pushed messages for the uid in one request with no page argument, parsed as
        // MsgWrapBean.
        String pushMsgListURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        pushMsgListURL = apiUrls.buildUrl("messagelist", data);
        GsonRequest<MsgWrapBean> gRequest = new GsonRequest<MsgWrapBean>(
                pushMsgListURL, MsgWrapBean.class,
                new MessageListResponseListener(this),
                new MessageListErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * 删除一条消息的请求
     */
    public void deleteInfo(String uid, String mid, IndexValue indexValue) {
        // The response is parsed as BaseBean; mid and indexValue are also passed to
        // InfoDeleteResponseListener.
        String infoDeleteURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put("mid", mid);
        infoDeleteURL = apiUrls.getServiceUrl("infodelete");
        GsonRequest<BaseBean> gRequest = new GsonRequest<BaseBean>(
                infoDeleteURL, apiUrls.addCommonParams(data), BaseBean.class,
                new InfoDeleteResponseListener(this, mid, indexValue),
                new InfoDeleteErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * 收藏
     */
    public void collect(String uid, String mid, IndexValue indexValue) {
        // collect and cancelCollect share InfoCollectionResponseListener and tell it which call
        // finished through the tag string: infocollection here, infocollectioncancel there. Their
        // error listeners differ.
        String infoCollectionURL;
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put("mid", mid);
        infoCollectionURL = apiUrls.getServiceUrl("infocollection");
        GsonRequest<BaseBean> gRequest = new GsonRequest<BaseBean>(
                infoCollectionURL, apiUrls.addCommonParams(data),
                BaseBean.class, new InfoCollectionResponseListener(this, "infocollection", indexValue),
                new InfoCollectionErrorListener(this));
        requestManager.addToRequestQueue(gRequest);
    }

    /**
     * 取消收藏的请求
     */
    public void cancelCollect(String uid, String mid, IndexValue indexValue) {
        // Uses the same map and BaseBean parsing as collect; only the endpoint, the tag passed to
        // the response listener and the error listener change.
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put("mid", mid);
        String infoCollectionCancelURL = apiUrls
                .getServiceUrl("infocollectioncancel");
        GsonRequest<BaseBean> gRequest = new GsonRequest<BaseBean>(
                infoCollectionCancelURL, apiUrls.addCommonParams(data),
                BaseBean.class, new InfoCollectionResponseListener(
                this, "infocollectioncancel", indexValue), new InfoCollectionCancelErrorListener(
                this));
        requestManager.addToRequestQueue(gRequest);
    }
}
