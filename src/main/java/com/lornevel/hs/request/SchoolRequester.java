/*
 * Builds and queues the school-related API calls: schoolmates, school info, teachers, campus info
 * lists, school focus and friend add or delete. Each method fills a HashMap of string parameters,
 * wraps it with a service key into a GsonRequest typed to the expected bean, attaches a listener
 * pair built with this requester, and queues it; results arrive only through those listeners,
 * which report to the inherited dataCallback or postCallback. Fetches put parameters in the URL
 * via buildUrl; friend add and delete pass the map, after addCommonParams, as a separate argument.
 */
package com.lornevel.hs.request;

import android.content.Context;

import com.lornevel.hs.bean.CampusBean;
import com.lornevel.hs.bean.CampusWrapBean;
import com.lornevel.hs.bean.SchoolWrapBean;
import com.lornevel.hs.bean.TeacherWrapBean;
import com.lornevel.hs.bean.UserWrapBean;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.imaging.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class SchoolRequester extends BaseApi {

    /**
     * apiUrls, requestManager and the callback fields the listeners read are not declared here and
     * come from BaseApi.
     */
    public SchoolRequester(Context context) {
        super(context);
    }

    /**
     * 学校同学录信息
     * Response: UserWrapBean
     */
    public void loadSchoolmates(String sid) {
        Map<String, String> params = new HashMap<>();
        // sid is the only parameter; the reply goes to SchoolmateListener, while
        // SchoolMateErrorListener reports failures under "schoolmate".
        params.put("sid", sid);

        GsonRequest<UserWrapBean> request = new GsonRequest<>(
                apiUrls.buildUrl("schoolmate", params),
                UserWrapBean.class,
                new SchoolmateListener(this),
                new SchoolMateErrorListener(this));

        // Queuing is the last step so the request is complete, listeners attached, before it can
        // run; the method returns without waiting.
        requestManager.addToRequestQueue(request);
    }

    /**
     * 个人及学校信息
     * Response: SchoolWrapBean
     */
    public void loadSchool(String uid, int schoolUpdate) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // schoolUpdate is sent as its decimal text under "focus", for example 1 becomes "1";
        // SchoolGetResponseListener reports the reply under "schoolget".
        params.put("focus", String.valueOf(schoolUpdate));

        GsonRequest<SchoolWrapBean> request = new GsonRequest<>(
                apiUrls.buildUrl("schoolget", params),
                SchoolWrapBean.class,
                new SchoolGetResponseListener(this), new SchoolGetErrorListener(this));

        requestManager.addToRequestQueue(request);
    }

    /**
     * 老师信息
     * Response: CampusBean
     */
    public void loadTeacherInfo(String tid, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("uid", uid);

        // Uses the same "teacherinfo" service as loadTeacher but also sends uid and attaches the
        // Fetch listener pair; both pairs report under "teacherinfo", so the key alone does not
        // show which method made the call.
        GsonRequest<CampusBean> request = new GsonRequest<>(
                apiUrls.buildUrl("teacherinfo", params),
                CampusBean.class,
                new TeacherInfoFetchResponseListener(this), new TeacherInfoFetchErrorListener(this));

        requestManager.addToRequestQueue(request);
    }

    /**
     * 关注学校
     * Response: BaseBean
     */
    public void addFocusSchool(String uid, String sid, IndexValue callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sid", sid);

        // The caller's IndexValue goes to the success listener only; the error listener is given
        // just this requester.
        GsonRequest<BaseBean> request = new GsonRequest<>(
                apiUrls.buildUrl("addfocusschool", params),
                BaseBean.class,
                new AddFocusSchoolListener(this, callback), new AddFocusSchoolErrorListener(this));

        requestManager.addToRequestQueue(request);
    }

    /**
     * 好友添加
     * Response: BaseBean
     */
    public void addFriend(String uid, String fuid, String msg, IndexValue callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("fuid", fuid);
        // All three values go into the map as given, with no check here for null or empty text.
        params.put("msg", msg);

        // The URL comes from the service key alone and the parameters, extended by
        // addCommonParams, travel as their own argument; FriendAddResponseListener then reports
        // under "friendadd" with null data on success.
        GsonRequest<BaseBean> request = new GsonRequest<>(
                apiUrls.getServiceUrl("friendadd"),
                apiUrls.addCommonParams(params),
                BaseBean.class,
                new FriendAddResponseListener(this, callback), new FriendAddErrorListener(this));

        requestManager.addToRequestQueue(request);
    }

    /**
     * 学校老师列表
     * Response: TeacherWrapBean
     */
    public void loadTeachers(String sid) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);

        // Results come back through TeacherListResponseListener and TeacherListErrorListener, both
        // keyed "teacherlist".
        GsonRequest<TeacherWrapBean> request = new GsonRequest<>(
                apiUrls.buildUrl("teacherlist", params),
                TeacherWrapBean.class,
                new TeacherListResponseListener(this), new TeacherListErrorListener(this));

        requestManager.addToRequestQueue(request);
    }

    /**
     * 校园信息列表
     */
    public void loadCampusInfos(String sid, int kind) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        // kind is sent as decimal text, for example 2 becomes "2", alongside the school id.
        params.put("kind", String.valueOf(kind));

        GsonRequest<CampusWrapBean> request = new GsonRequest<>(
                apiUrls.buildUrl("schoolinfos", params),
                CampusWrapBean.class,
                new SchoolInfosListener(this), new SchoolInfosErrorListener(this));

        requestManager.addToRequestQueue(request);
    }

    /**
     * 取消关注
     * Response: BaseBean
     */
    public void cancelFocusSchool(String uid, String sid, IndexValue callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sid", sid);

        // Mirrors addFocusSchool with the same uid and sid parameters, but targets
        // "cancelfocusschool" and its own listener pair.
        GsonRequest<BaseBean> request = new GsonRequest<>(
                apiUrls.buildUrl("cancelfocusschool", params),
                BaseBean.class,
                new CancelFocusSchoolListener(this, callback), new CancelFocusSchoolErrorListener(this));

        requestManager.addToRequestQueue(request);
    }

    /**
     * 老师详情
     * Response: CampusBean
     */
    public void loadTeacher(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);

        // Sends only tid; compare loadTeacherInfo, which queries the same service with uid added.
        GsonRequest<CampusBean> request = new GsonRequest<>(
                apiUrls.buildUrl("teacherinfo", params),
                CampusBean.class,
                new TeacherInfoResponseListener(this), new TeacherInfoErrorListener(this));

        requestManager.addToRequestQueue(request);
    }

    /**
     * 好友删除
     * Response: BaseBean
     */
    public void deleteFriend(String uid, String fuid, IndexValue callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("fuid", fuid);

        // Built like addFriend: the service URL from "frienddel" plus the common-parameter map as
        // a separate argument.
        GsonRequest<BaseBean> request = new GsonRequest<>(
                apiUrls.getServiceUrl("frienddel"),
                apiUrls.addCommonParams(params),
                BaseBean.class,
                new FriendDelListener(this, callback), new FriendDelErrorListener(this));

        requestManager.addToRequestQueue(request);
    }

}
