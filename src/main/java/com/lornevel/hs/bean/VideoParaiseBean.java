/*
 * Holds a list of MsgBean with praiseflag and praisenum as Strings, plus BaseBean's err code; it
 * shares those three fields with VideoDetailBean but is not related to it by inheritance.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

public class VideoParaiseBean extends BaseBean {

    private List<MsgBean> list;
    private String praiseflag;
    private String praisenum;

    public List<MsgBean> getList() {
        return list;
    }

    public String getPraiseflag() {
        return praiseflag;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setList(List<MsgBean> list) {
        this.list = list;
    }

    public void setPraiseflag(String praiseflag) {
        this.praiseflag = praiseflag;
    }

}
