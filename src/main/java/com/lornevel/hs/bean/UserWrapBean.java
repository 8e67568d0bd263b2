/*
 * Carries a list of UserBean and a String field num alongside the err code inherited from
 * BaseBean; num is set on its own and is not derived from the list's size.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

public class UserWrapBean extends BaseBean {

    private List<UserBean> list;
    private String num;

    public List<UserBean> getList() {
        return list;
    }

    public String getNum() {
        return num;
    }

    public void setList(List<UserBean> list) {
        this.list = list;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
