/*
 * Holds one record's vid and vname with related display fields, a float cost, ints kind and ukind,
 * and two long counters, comment and count, plus the err code inherited from BaseBean. Only
 * comment can change in place, through addCommentCount and delCommentCount; every other field
 * changes only by its setter.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

public class VideoBean extends BaseBean {

    private long comment;
    private float cost;
    private long count;
    private String grade;
    private int kind;
    private String logo;
    private String nickname;
    private int ukind;

    /**
     * Adds one to comment in place, so a count shown from this object can follow a local change
     * without a new setComment value.
     */
    public void addCommentCount(){
        comment++;
    }

    /**
     * Subtracts one with no lower bound check, so more calls than the current count leave comment
     * negative.
     */
    public void delCommentCount(){
        comment--;
    }

    private String vid;
    private String vname;

    public long getComment() {
        return comment;
    }

    public float getCost() {
        return cost;
    }

    public long getCount() {
        return count;
    }

    public String getGrade() {
        return grade;
    }

    public int getKind() {
        return kind;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUkind() {
        return ukind;
    }

    public String getVid() {
        return vid;
    }

    public String getVname() {
        return vname;
    }

    public void setComment(long comment) {
        this.comment = comment;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUkind(int ukind) {
        this.ukind = ukind;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }
}
