/*
 * Pairs two independent OgrBeen lists, jslist and xslist. Each stays null until its setter runs,
 * and each setter stores the caller's list without copying it.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

/**
 * 学生教师部组信息
 */
public class OgrGroupBeen extends BaseBean {

    private List<OgrBeen> jslist;
    private List<OgrBeen> xslist;

    public List<OgrBeen> getJslist() {
        return jslist;
    }

    public List<OgrBeen> getXslist() {
        return xslist;
    }

    public void setJslist(List<OgrBeen> jslist) {
        this.jslist = jslist;
    }

    public void setXslist(List<OgrBeen> xslist) {
        this.xslist = xslist;
    }
}
