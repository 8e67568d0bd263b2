/*
 * Header-only homepage data: cover, logo, name, shoolName and an isfriend value kept as a string
 * rather than a boolean. All five are plain strings with getters and setters, null until set.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

@SuppressWarnings("serial")
public class HomeBeanHead extends BaseBean {
    private String cover;
    private String isfriend;
    private String logo;
    private String name;
    private String shoolName;

    public String getCover() {
        return cover;
    }

    public String getIsfriend() {
        return isfriend;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getShoolName() {
        return shoolName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIsfriend(String isfriend) {
        this.isfriend = isfriend;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShoolName(String shoolName) {
        this.shoolName = shoolName;
    }
}
