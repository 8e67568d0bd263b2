/*
 * Wraps a list of WxtBean with the err code inherited from BaseBean; the list stays null until it
 * is set.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

public class WxtWrapBean extends BaseBean {
    private List<WxtBean> list;

    public List<WxtBean> getList() {
        return list;
    }

    public void setList(List<WxtBean> list) {
        this.list = list;
    }
}
