/*
 * Holds one entry for adding a friend, as listed by AddFriendReapBean: ten string fields, each
 * with a plain getter and setter and no validation or conversion. Every field is kept as text,
 * kind and type included. Callers therefore compare or parse values themselves, and any field
 * never set reads as null.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

@SuppressWarnings("serial")
public class AddFriendBean extends BaseBean {

    private String lsh;
    private String uid;
    private String mid;
    private String realname;
    private String pyNickname;
    private String type;
    private String logo;
    private String sname;
    private String kind;
    /**
     * The last of the ten fields; like the rest it is stored as given, so an empty string and null
     * stay distinct.
     */
    private String msg;

    public String getKind() {
        return kind;
    }

    public String getLogo() {
        return logo;
    }

    public String getLsh() {
        return lsh;
    }

    public String getMid() {
        return mid;
    }

    public String getMsg() {
        return msg;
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

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
