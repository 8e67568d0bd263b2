/*
 * Holds one user record: realname, nickname, pyNickname, uname, logo, cls, sname, sort, orgid, uid
 * and message as Strings, plus the ints kind and friend. Every accessor stores or returns the
 * field as given, with no parsing or validation, and ints default to 0 until set.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

/**
 * 用户对象
 */
public class UserBean extends BaseBean {
    private String realname;
    private String nickname;
    private String logo;
    /**
     * Stored separately from nickname; nothing here derives it, so it stays null unless
     * setPyNickname is called.
     */
    private String pyNickname;
    private String cls;
    private String sname;
    /**
     * A String, so any ordering by this field compares text: "10" sorts before "9".
     */
    private String sort;
    /**
     * A String like OgrBeen.orgid; this class never resolves it to an OgrBeen.
     */
    private String orgid;
    private String uname;
    /**
     * An int, matching MsgBean.kind and TxlBean.kind, while SubjectBean keeps kind as a String.
     */
    private int kind;
    private String uid;
    private String message;
    /**
     * An int that stays 0 until setFriend runs; the setter accepts any value without checking.
     */
    private int friend;

    public String getCls() {
        return cls;
    }

    public int getFriend() {
        return friend;
    }

    public int getKind() {
        return kind;
    }

    public String getLogo() {
        return logo;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getPyNickname() {
        return pyNickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getSname() {
        return sname;
    }

    public String getSort() {
        return sort;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setPyNickname(String pyNickname) {
        this.pyNickname = pyNickname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
