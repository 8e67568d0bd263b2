/*
 * Holds one campus feed item, the element type of CampusWrapBean's list. It keeps a long time,
 * text for title, pic, source, name and content, and tg-prefixed id, title and logo strings. It
 * also has an isFriends value and a bqList of TeacherDesc entries. All of these are plain
 * accessors with no conversion.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

/**
 * 通稿
 */
public class CampusBean extends BaseBean {

    /**
     * The only numeric field; it reads 0 rather than null when never set, and nothing here fixes
     * its unit.
     */
    private long time;
    private String tgid;
    private String title;
    private String pic;
    private String source;
    private String name;
    private String content;
    private String tgtitle;
    private String tglogo;
    /**
     * Kept as a string, not a boolean, so callers must compare its text themselves; null when
     * unset.
     */
    private String isFriends;
    /**
     * The setter stores the caller's list reference without copying, so changes made to that list
     * after setBqList show through getBqList.
     */
    private List<TeacherDesc> bqList;

    public List<TeacherDesc> getBqList() {
        return bqList;
    }

    public String getContent() {
        return content;
    }

    public String getIsFriends() {
        return isFriends;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getSource() {
        return source;
    }

    public String getTgid() {
        return tgid;
    }

    public String getTglogo() {
        return tglogo;
    }

    public String getTgtitle() {
        return tgtitle;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setBqList(List<TeacherDesc> bqList) {
        this.bqList = bqList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsFriends(String isFriends) {
        this.isFriends = isFriends;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTgid(String tgid) {
        this.tgid = tgid;
    }

    public void setTglogo(String tglogo) {
        this.tglogo = tglogo;
    }

    public void setTgtitle(String tgtitle) {
        this.tgtitle = tgtitle;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
