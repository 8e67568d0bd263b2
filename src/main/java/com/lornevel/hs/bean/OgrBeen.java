/*
 * A flat record of seven String fields: orgid, name, porgid, corgid, parentid, info and sid.
 * OgrGroupBeen, OgrListBeen and OgrWrapBeen group instances into lists. None of these types checks
 * that the id fields point at one another.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

/**
 * 部门对象
 */
public class OgrBeen extends BaseBean{
    /**
     * No field is parsed or validated; a null or empty orgid is stored and returned as given.
     */
    private String orgid;
    private String name;
    private String porgid;
    private String corgid;
    /**
     * Kept as its own field next to porgid and corgid; the setters do not relate it to them.
     */
    private String parentid;
    private String info;
    private String sid;

    public String getCorgid() {
        return corgid;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getParentid() {
        return parentid;
    }

    public String getPorgid() {
        return porgid;
    }

    public String getSid() {
        return sid;
    }

    public void setCorgid(String corgid) {
        this.corgid = corgid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setPorgid(String porgid) {
        this.porgid = porgid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
