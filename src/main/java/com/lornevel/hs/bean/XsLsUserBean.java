/*
 * Holds two independent lists of UserBean, lslist and xslist, each replaced only through its own
 * setter, plus the err code and valid() check inherited from BaseBean.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

public class XsLsUserBean extends BaseBean {
    private List<UserBean> lslist;
    private List<UserBean> xslist;

    public List<UserBean> getLslist() {
        return lslist;
    }

    public List<UserBean> getXslist() {
        return xslist;
    }

    public void setLslist(List<UserBean> lslist) {
        this.lslist = lslist;
    }

    public void setXslist(List<UserBean> xslist) {
        this.xslist = xslist;
    }
}
