/*
 * Wraps one page of MsgBean items on top of the fields of BaseBean; the list is null until it is
 * filled.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

/**
 * A page of messages.
 */
public class MsgWrapBean extends BaseBean {
    private List<MsgBean> list;

    public List<MsgBean> getList() {
        return list;
    }

    public void setList(List<MsgBean> list) {
        this.list = list;
    }
}
