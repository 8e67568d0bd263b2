/*
 * Holds the values of one search: ints kind, hot, free, order and skind, Strings grade and title,
 * and vname. It implements Serializable directly and does not extend BaseBean, so it has no err
 * code or valid() check.
 */
package com.lornevel.hs.bean;

import java.io.Serializable;

public class VideoSearchBean implements Serializable {
    /**
     * The int fields start at 0, and grade and title stay null until they are set.
     */
    private int kind;
    private String grade;
    private int hot;
    private int free;
    private int order;
    private int skind;
    private String title;
    /**
     * vname starts as an empty String rather than null, so getVname returns non-null unless
     * setVname(null) is called.
     */
    private String vname = "";

    public int getFree() {
        return free;
    }

    public String getGrade() {
        return grade;
    }

    public int getHot() {
        return hot;
    }

    public int getKind() {
        return kind;
    }

    public int getOrder() {
        return order;
    }

    public int getSkind() {
        return skind;
    }

    public String getTitle() {
        return title;
    }

    public String getVname() {
        return vname;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSkind(int skind) {
        this.skind = skind;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }
}
