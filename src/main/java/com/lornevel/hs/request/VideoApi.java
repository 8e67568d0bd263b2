/*
 * Builds and queues video requests: each method fills a new map of string parameters, pairs it
 * with a response bean class and its own listener pair in a GsonRequest, and adds that to the
 * inherited requestManager. The lookups (videolist, videoinfo, video_praise, videoaddr) give
 * buildUrl the service name and params together. videocomment and deleteVideo give getServiceUrl
 * and addCommonParams as separate arguments. Outcomes reach the caller only through the listeners;
 * VideoApi keeps no state of its own between calls.
 */
package com.lornevel.hs.request;

import android.content.Context;

import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.bean.VideoDetailBean;
import com.lornevel.hs.bean.VideoListBean;
import com.lornevel.hs.bean.VideoParaiseBean;
import com.lornevel.hs.bean.VideoSearchBean;
import com.lornevel.hs.bean.VideoURIBean;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.imaging.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class VideoApi extends BaseApi {

    public VideoApi(Context context) {
        super(context);
    }

    /**
     * 视频搜索
     *
     * @param videoSearch 搜索bean
     * @param page        页数
     */
    public void searchVideos(VideoSearchBean videoSearch, int page) {

        Map<String, String> params = new HashMap<>();
        // The empty-string concatenation turns the numeric fields into text, for example a kind of
        // 3 becomes "3"; vname and grade are already strings and go in as they are.
        params.put("kind", videoSearch.getKind() + "");
        params.put("skind", videoSearch.getSkind() + "");
        params.put("vname", videoSearch.getVname());
        params.put("grade", videoSearch.getGrade());
        params.put("free", videoSearch.getFree() + "");
        params.put("order", videoSearch.getOrder() + "");
        params.put("hot", videoSearch.getHot() + "");
        // The page is sent exactly as given, for example 2 becomes "2"; nothing here tracks or
        // advances pages between calls.
        params.put("page", page + "");

        GsonRequest<VideoListBean> request = new GsonRequest<>(
                apiUrls.buildUrl("videolist", params),
                VideoListBean.class,
                new VideoListListener(this),
                new VideoListErrorListener(this)
        );
        requestManager.addToRequestQueue(request);
    }

    /**
     * 视频详情
     *
     * @param uid 用户id
     * @param vid 视频id
     */
    public void loadVideoInfo(String uid, String vid) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("vid", vid);

        GsonRequest<VideoDetailBean> request = new GsonRequest<>(
                apiUrls.buildUrl("videoinfo", params),
                VideoDetailBean.class,
                new VideoDetailListener(this),
                new VideoInfoErrorListener(this)
        );
        requestManager.addToRequestQueue(request);
    }

    /**
     * 点赞
     *
     * @param uid       用户id
     * @param vid       视频id
     * @param operaFlag 点赞/取消点赞
     */
    public void praiseVideo(String uid, String vid, String operaFlag) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("vid", vid);
        // The flag is sent verbatim under "operaflag", and the reply is parsed as a
        // VideoParaiseBean.
        params.put("operaflag", operaFlag);

        GsonRequest<VideoParaiseBean> request = new GsonRequest<>(
                apiUrls.buildUrl("video_praise", params),
                VideoParaiseBean.class,
                new VideoPraiseListener(this),
                new VideoPraiseErrorListener(this)
        );
        requestManager.addToRequestQueue(request);
    }

    /**
     * 评论
     *
     * @param uid     用户id
     * @param vid     视频id
     * @param content 评论
     * @param listener 监听
     */
    public void commentVideo(String uid, String vid, String content, IndexValue listener) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("vid", vid);
        params.put("comment", content);

        // The reply is parsed as a MsgRespBean, and the comment text and caller's listener are
        // also handed to VideoCommentListener.
        GsonRequest<MsgRespBean> request = new GsonRequest<>(
                apiUrls.getServiceUrl("videocomment"),
                apiUrls.addCommonParams(params),
                MsgRespBean.class,
                new VideoCommentListener(this, content, listener),
                new VideoCommentErrorListener(this)
        );
        requestManager.addToRequestQueue(request);
    }

    /**
     * 请求视频链接地址
     *
     * @param uid 用户id
     * @param vid 视频id
     */
    public void loadVideoAddress(String uid, String vid) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("vid", vid);

        // Only uid and vid are sent; the reply is parsed as a VideoURIBean.
        GsonRequest<VideoURIBean> request = new GsonRequest<>(
                apiUrls.buildUrl("videoaddr", params),
                VideoURIBean.class,
                new VideoUriListener(this),
                new VideoUriErrorListener(this)
        );
        requestManager.addToRequestQueue(request);
    }

    /**
     * 删除视频
     *
     * @param uid 用户id
     * @param vid 视频id
     */
    public void deleteVideo(String uid, String vid) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("vid", vid);

        // The service name is camel case, unlike the other names here; the reply is a plain
        // BaseBean and the caller passes no IndexValue.
        GsonRequest<BaseBean> request = new GsonRequest<>(
                apiUrls.getServiceUrl("deleteVideo"),
                apiUrls.addCommonParams(params),
                BaseBean.class,
                new VideoDeleteListener(this),
                new VideoDeleteErrorListener(this)
        );
        requestManager.addToRequestQueue(request);
    }
}
