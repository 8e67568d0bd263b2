/*
 * Pairs a name with a list of UserBean, plus BaseBean's err code; setUserList keeps the caller's
 * list itself, so later edits to that list show through getUserList.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

public class UserListBean extends BaseBean{

    private String name;
    private List<UserBean> userList;

    public String getName() {
        return name;
    }

    public List<UserBean> getUserList() {
        return userList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserList(List<UserBean> userList) {
        this.userList = userList;
    }
}
