/*
 * Wraps the list of CampusBean items; the list reference passes through the accessors unchanged
 * and is null until set.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

@SuppressWarnings("serial")
public class CampusWrapBean extends BaseBean {

    private List<CampusBean> list;

    public List<CampusBean> getList() {
        return list;
    }

    public void setList(List<CampusBean> list) {
        this.list = list;
    }
}
