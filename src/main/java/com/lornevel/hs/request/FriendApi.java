/*
 * Builds and queues friend, profile and password requests: each public method fills a fresh
 * HashMap of string parameters, wraps it with a response bean class and a matching listener pair
 * in a GsonRequest, and hands that to the inherited requestManager. Outcomes arrive only through
 * those listeners, which call the inherited dataCallback for lookups (friendlist, userfind,
 * CONFIRM_USER) and postCallback for changes, each tagged with the service name. Lookups pass
 * buildUrl(service, params) alone, while changes pass getServiceUrl(service) and
 * addCommonParams(params) as separate arguments. FriendApi keeps no state of its own between
 * calls.
 */
package com.lornevel.hs.request;

import android.content.Context;

import com.lornevel.hs.bean.AddFriendReapBean;
import com.lornevel.hs.bean.InfoBean;
import com.lornevel.hs.bean.UserWrapBean;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.imaging.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class FriendApi extends BaseApi {

    public FriendApi(Context context) {
        super(context);
    }

    /**
     * 获取好友列表
     *
     * @param uid 用户id
     */
    public void loadFriendList(String uid) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        // A successful parse reaches dataCallback as a UserWrapBean tagged "friendlist"; a Volley
        // error goes through FriendListErrorListener under the same tag.
        GsonRequest<UserWrapBean> request = new GsonRequest<>(
                apiUrls.buildUrl("friendlist", params),
                UserWrapBean.class,
                new FriendListListener(this),
                new FriendListErrorListener(this));
        requestManager.addToRequestQueue(request);
    }

    /**
     * 修改用户信息
     *
     * @param uid              用户id
     * @param modifiedBean 要修改的信息（tag和value）
     * @param listener     自定义监听
     */
    public void updateUserHome(String uid, InfoBean modifiedBean, IndexValue listener) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // modifiedBean is dereferenced here, so a null bean throws before any request is built or
        // queued.
        params.put("tag", modifiedBean.getTag());
        params.put("value", modifiedBean.getValue());

        // modifiedBean is also stored in UserHomeModListener, which returns that same InfoBean
        // through blPostSuccess, so the caller gets back the tag and value it sent rather than
        // data from the server.
        GsonRequest<BaseBean> request = new GsonRequest<>(
                apiUrls.getServiceUrl("userhomemod"),
                apiUrls.addCommonParams(params),
                BaseBean.class,
                new UserHomeModListener(this, modifiedBean, listener),
                new UserHomeModErrorListener(this));

        requestManager.addToRequestQueue(request);
    }

    /**
     * 用户查询
     *
     * @param uid  用户id
     * @param text 关键字
     */
    public void findUser(String uid, String text) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // The search text travels under the key "keyword"; results come back as a UserWrapBean
        // tagged "userfind".
        params.put("keyword", text);

        GsonRequest<UserWrapBean> request = new GsonRequest<>(
                apiUrls.buildUrl("userfind", params),
                UserWrapBean.class,
                new UserFindListener(this),
                new UserFindErrorListener(this));
        requestManager.addToRequestQueue(request);
    }

    /**
     * 确认加好友
     *
     * @param uid      用户id
     * @param targetId 目标id
     * @param action   确认/拒绝
     * @param listener 自定义监听
     */
    public void confirmFriend(String uid, String targetId, int action, IndexValue listener) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("fuid", targetId);
        // The int is sent as its decimal string, for example 1 becomes "1"; FriendConfirmListener
        // also keeps the original int and passes it to blPostSuccess, so the caller learns which
        // choice the server accepted.
        params.put("action", String.valueOf(action));

        GsonRequest<BaseBean> request = new GsonRequest<>(
                apiUrls.getServiceUrl("friendconfirm"),
                apiUrls.addCommonParams(params),
                BaseBean.class,
                new FriendConfirmListener(this, action, listener),
                new FriendConfirmErrorListener(this));
        requestManager.addToRequestQueue(request);
    }

    /**
     * 删除好友
     *
     * @param uid      用户id
     * @param targetId 目标id
     * @param listener 自定义监听
     */
    public void deleteFriend(String uid, String targetId, IndexValue listener) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("fuid", targetId);

        // Success goes through FriendDelListener with null data and the caller's IndexValue;
        // errors go through FriendApiDelErrorListener, both tagged "frienddel".
        GsonRequest<BaseBean> request = new GsonRequest<>(
                apiUrls.getServiceUrl("frienddel"),
                apiUrls.addCommonParams(params),
                BaseBean.class,
                new FriendDelListener(this, listener),
                new FriendApiDelErrorListener(this));
        requestManager.addToRequestQueue(request);
    }

    /**
     * 重设密码
     *
     * @param number      用户名
     * @param newPassword 新密码
     * @param vcode       验证码
     */
    public void resetPassword(String number, String newPassword, String vcode) {

        Map<String, String> params = new HashMap<>();
        // Keyed by user name under "uname" rather than a uid; there is no IndexValue parameter, so
        // ResetPwdListener reports success with a null listener.
        params.put("uname", number);
        params.put("upass", newPassword);
        params.put("vcode", vcode);

        GsonRequest<BaseBean> request = new GsonRequest<>(
                apiUrls.getServiceUrl("resetpwd"),
                apiUrls.addCommonParams(params),
                BaseBean.class,
                new ResetPwdListener(this),
                new ResetPwdErrorListener(this));
        requestManager.addToRequestQueue(request);
    }

    /**
     * 添加好友
     *
     * @param uid      用户id
     * @param targetId 好友id
     * @param desp     描述
     * @param listener 自定义监听
     */
    public void addFriend(String uid, String targetId, String desp, IndexValue listener) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("fuid", targetId);
        // The description is sent under the key "msg".
        params.put("msg", desp);

        GsonRequest<BaseBean> request = new GsonRequest<>(
                apiUrls.getServiceUrl("friendadd"),
                apiUrls.addCommonParams(params),
                BaseBean.class,
                new FriendAddListener(this, listener),
                new FriendApiAddErrorListener(this));
        requestManager.addToRequestQueue(request);
    }

    /**
     * 好友请求列表
     *
     * @param uid 用户id
     */
    public void loadFriendRequests(String uid) {

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        // The service name here is upper case, and the same "CONFIRM_USER" string is the tag both
        // listeners report under, with the pending requests parsed as an AddFriendReapBean.
        GsonRequest<AddFriendReapBean> request = new GsonRequest<>(
                apiUrls.buildUrl("CONFIRM_USER", params),
                AddFriendReapBean.class,
                new ConfirmUserListener(this),
                new ConfirmUserErrorListener(this)
        );
        requestManager.addToRequestQueue(request);
    }

    /**
     * 修改登入密码
     *
     * @param uid      用户ID
     * @param oldPwd   原密码
     * @param password 新密码
     */
    public void changePassword(String uid, String oldPwd, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oldpass", oldPwd);
        // The new password uses the same "upass" key as resetPassword, alongside "oldpass" for the
        // current one.
        params.put("upass", password);

        GsonRequest<BaseBean> request = new GsonRequest<>(
                apiUrls.getServiceUrl("modpwd"),
                apiUrls.addCommonParams(params),
                BaseBean.class,
                new ModPwdListener(this),
                new ModPwdErrorListener(this)
        );
        requestManager.addToRequestQueue(request);
    }

}
