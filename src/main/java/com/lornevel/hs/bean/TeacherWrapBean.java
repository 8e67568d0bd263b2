/*
 * Wraps a list of TeacherBean entries on top of the fields of BaseBean.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

/**
 * A school's teachers.
 */
public class TeacherWrapBean extends BaseBean {
    private List<TeacherBean> list;

    public List<TeacherBean> getList() {
        return list;
    }
}
