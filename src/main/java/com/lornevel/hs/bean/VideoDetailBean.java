/*
 * Extends VideoBean with a list of MsgBean, praiseflag and praisenum held as Strings, vintro and
 * uid, so it also has VideoBean's comment counter methods and BaseBean's err code.
 */
package com.lornevel.hs.bean;

import java.util.List;

public class VideoDetailBean extends VideoBean {

    private List<MsgBean> list;
    /**
     * praiseflag and praisenum are Strings here, as in VideoParaiseBean, so callers compare or
     * parse them as text.
     */
    private String praiseflag;
    private String praisenum;
    private String vintro;
    private String uid;

    public List<MsgBean> getList() {
        return list;
    }

    public String getPraiseflag() {
        return praiseflag;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public String getUid() {
        return uid;
    }

    public String getVintro() {
        return vintro;
    }

    public void setList(List<MsgBean> list) {
        this.list = list;
    }

    public void setPraiseflag(String praiseflag) {
        this.praiseflag = praiseflag;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVintro(String vintro) {
        this.vintro = vintro;
    }
}
