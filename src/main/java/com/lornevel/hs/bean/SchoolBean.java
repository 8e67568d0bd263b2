/*
 * Holds a school's id, name, logo and city, plus a pinyin form of the name, with a getter and
 * setter for each field; every field starts as null.
 */
package com.lornevel.hs.bean;

import java.io.Serializable;

/**
 * A school in lists and pickers. pyRealname is the pinyin of sname, filled on the device.
 */
public class SchoolBean implements Serializable {
    private String sid;
    private String sname;
    private String logo;
    private String city;
    /**
     * Separate from sname: setSname does not update it, so it stays null or out of date until
     * setPyRealname is called.
     */
    private String pyRealname;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPyRealname() {
        return pyRealname;
    }

    public void setPyRealname(String pyRealname) {
        this.pyRealname = pyRealname;
    }
}
