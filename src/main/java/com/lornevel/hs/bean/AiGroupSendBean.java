/*
 * Extends a message with group-send data: target groups and reminds strings, plus its own kind and
 * sid fields that the overrides read and write in place of anything MsgBean keeps. After a send,
 * getMsgBean stamps the server mid, the current session's logo, nickname, kind and sid, and the
 * current time onto this same object. getPhotoString flattens the attached photos into one
 * comma-separated URI string.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.util.TimeUtils;

@SuppressWarnings("serial")
public class AiGroupSendBean extends MsgBean {
    private String sid;
    private int kind;
    /**
     * Both start as empty strings rather than null, so reading them before any set never yields
     * null.
     */
    private String groups = "";
    private String reminds = "";

    public String getGroups() {
        return groups;
    }

    @Override
    public int getKind() {
        return kind;
    }

    /**
     * Mutates and returns this instance, not a copy; setSid here goes to the override below and
     * replaces any sid set earlier with the session's.
     */
    public MsgBean getMsgBean(MsgRespBean respBean) {
        setMid(respBean.getMid());
        setLogo(SessionManager.getInstance().getSession().getLogo());
        setTime(TimeUtils.nowSeconds());
        setNickname(SessionManager.getInstance().getSession()
                .getNickname());
        setUkind(SessionManager.getInstance().getSession()
                .getKind());
        setSid(SessionManager.getInstance().getSession()
                .getSid());
        return this;
    }

    public String getPhotoString() {
        String ret = "";
        // A null or empty photo list yields the empty string; for URIs a, b and c the result is
        // "a,b,c", with the separator skipped after the last item.
        if (getPhotos() != null && getPhotos().size() > 0) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < getPhotos().size(); i++) {
                PhotoBean pb = getPhotos().get(i);
                s.append(pb.getUri());
                if (i < getPhotos().size() - 1) {
                    s.append(",");
                }
            }
            ret = s.toString();
        }
        return ret;
    }

    public String getReminds() {
        return reminds;
    }

    @Override
    public String getSid() {
        return sid;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    @Override
    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setReminds(String reminds) {
        this.reminds = reminds;
    }

    @Override
    public void setSid(String sid) {
        this.sid = sid;
    }
}
