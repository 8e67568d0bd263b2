/*
 * Sends login, registration and registration-check requests as GsonRequest objects on the shared
 * queue from BaseApi, each with its own response and error listener. Login results reach
 * LoginResponseListener, which uses toSession to turn a valid LoginBean into a Session for
 * loginCallback. The register and check listeners also receive this presenter. The callbacks are
 * plain fields that listeners read when a response arrives, so they must be set before then.
 */
package com.lornevel.hs.request;

import android.content.Context;
import android.text.TextUtils;

import com.lornevel.hs.bean.LoginBean;
import com.lornevel.hs.bean.RegCheckBean;
import com.lornevel.hs.greendao.Session;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.listener.LoginListener;
import com.lornevel.hs.listener.RegCheckListener;
import com.lornevel.hs.net.PushManager;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BaseApi {

    LoginListener loginCallback;
    RegCheckListener registerCallback;

    public LoginPresenter(Context context) {
        super(context);
    }

    /**
     * Copies the LoginBean fields into a new Session and records the auto flag; cls arrives as
     * text and becomes 0 when null or empty, "3" gives 3, and non-numeric text throws
     * NumberFormatException.
     */
    final Session toSession(LoginBean data, boolean auto) {
        Session session = new Session();
        session.setName(data.getName());
        session.setUid(data.getUid());
        session.setLogo(data.getLogo());
        session.setNickname(data.getNickname());
        session.setSid(data.getSid());
        session.setSname(data.getSname());
        session.setKind(data.getKind());
        session.setToken(data.getToken());
        session.setAutologin(auto);
        session.setInyear(data.getInyear());
        session.setCls(TextUtils.isEmpty(data.getCls()) ? 0 : Integer.parseInt(data.getCls()));
        return session;
    }

    public void setRegisterCallback(RegCheckListener callback) {
        this.registerCallback = callback;
    }

    public void setLoginCallback(LoginListener callback) {
        this.loginCallback = callback;
    }

    /**
     * regid is sent as clientid; auto is never sent and is only carried to LoginResponseListener
     * for the Session's autologin flag.
     */
    public void login(String name, String psw, String regid, boolean auto) {
        Map<String, String> params = new HashMap<>();
        params.put("uname", name);
        params.put("upass", psw);
        params.put("clientid", regid);
        GsonRequest<LoginBean> jr = new GsonRequest<>(
                apiUrls.getServiceUrl("login"), apiUrls.addCommonParams(params), LoginBean.class,
                new LoginResponseListener(this, auto),
                new LoginErrorListener(this));
        requestManager.addToRequestQueue(jr);
    }

    /**
     * Mutates the caller's map by putting clientid from PushManager, replacing any clientid
     * already there, before the common parameters are added.
     */
    public void register(Map<String, String> params) {
        params.put("clientid", PushManager.getInstance().getRegistrationId());
        GsonRequest<LoginBean> jr = new GsonRequest<>(
                apiUrls.getServiceUrl("reg"), apiUrls.addCommonParams(params), LoginBean.class,
                new RegisterResponseListener(this),
                new SessionErrorListener(this));
        requestManager.addToRequestQueue(jr);
    }

    /**
     * Unlike register it adds no clientid, and its errors go to AccountErrorListener rather than
     * SessionErrorListener.
     */
    public void checkRegister(Map<String, String> params) {
        GsonRequest<RegCheckBean> jr = new GsonRequest<>(
                apiUrls.getServiceUrl("regcheck"), apiUrls.addCommonParams(params), RegCheckBean.class,
                new RegCheckResponseListener(this),
                new AccountErrorListener(this));
        requestManager.addToRequestQueue(jr);
    }

}
