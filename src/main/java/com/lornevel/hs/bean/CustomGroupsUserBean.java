/*
 * One member inside a custom group: logo, realname and uid strings, plus an isSelect flag that
 * starts false. The accessors follow boolean bean naming, isSelect() and setSelect(), so the
 * property reads as select.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

@SuppressWarnings("serial")
public class CustomGroupsUserBean extends BaseBean {

    private String logo;
    private String realname;
    private String uid;
    private boolean isSelect = false;

    public String getLogo() {
        return logo;
    }

    public String getRealname() {
        return realname;
    }

    public String getUid() {
        return uid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
