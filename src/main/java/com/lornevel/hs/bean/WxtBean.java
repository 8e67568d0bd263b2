/*
 * Holds one item's mid, title, text, a long time value and a list of PictureBean, along with
 * sender details: uid, ukind, nickname, realname, sendName and logo. It extends BaseBean, so it
 * carries err and valid(), and WxtWrapBean holds lists of it. Every field changes only through its
 * own setter; nothing here derives one field from another.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

public class WxtBean extends BaseBean {

    /**
     * isread and istiming are Strings, not booleans, so callers compare their text rather than
     * test a flag.
     */
    private String isread;
    private String istiming;
    private String logo;
    private String mid;
    private String nickname;
    /**
     * realname, nickname and sendName are independent fields; setting one does not fill the
     * others.
     */
    private String realname;
    private String sendName;
    private String text;
    /**
     * time is a raw long; this class fixes no unit or time zone for it.
     */
    private long time;
    private String title;
    private String uid;
    private int ukind;

    /**
     * picture stays null until setPicture is called, so callers check for null before iterating.
     */
    private List<PictureBean> picture;

    public String getIsread() {
        return isread;
    }

    public String getIstiming() {
        return istiming;
    }

    public String getLogo() {
        return logo;
    }

    public String getMid() {
        return mid;
    }

    public String getNickname() {
        return nickname;
    }

    public List<PictureBean> getPicture() {
        return picture;
    }

    public String getRealname() {
        return realname;
    }

    public String getSendName() {
        return sendName;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public int getUkind() {
        return ukind;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public void setIstiming(String istiming) {
        this.istiming = istiming;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPicture(List<PictureBean> picture) {
        this.picture = picture;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUkind(int ukind) {
        this.ukind = ukind;
    }
}
