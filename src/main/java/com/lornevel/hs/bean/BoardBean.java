/*
 * Pairs one CoverBean with a list of MsgBean items, storing and returning the list reference
 * unchanged; both fields read null until set.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

@SuppressWarnings("serial")
public class BoardBean extends BaseBean {
    private CoverBean cover;
    private List<MsgBean> list;

    public CoverBean getCover() {
        return cover;
    }

    public List<MsgBean> getList() {
        return list;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public void setList(List<MsgBean> list) {
        this.list = list;
    }
}
