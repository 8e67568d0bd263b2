/*
 * Holds one group's name, its org both as an OgrBeen object and as a separate orgId string, two
 * ints, position and type, and a nested UserListBean; it also carries the err code and valid()
 * check inherited from BaseBean.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

public class UserGroupBean extends BaseBean {

    private String name;
    /**
     * org and orgId are set separately, so nothing here keeps orgId matching the OgrBeen held in
     * org.
     */
    private OgrBeen org;
    private String orgId;
    private int position;
    private int type;
    private UserListBean userListBean;

    public String getName() {
        return name;
    }

    public OgrBeen getOrg() {
        return org;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public UserListBean getUserListBean() {
        return userListBean;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrg(OgrBeen org) {
        this.org = org;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserListBean(UserListBean userListBean) {
        this.userListBean = userListBean;
    }
}
