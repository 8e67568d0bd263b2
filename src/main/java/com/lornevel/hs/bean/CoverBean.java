package com.lornevel.hs.bean;

import java.io.Serializable;

/**
 * Header of a board or album: name, sign, avatar and cover picture of its owner.
 */
public class CoverBean implements Serializable {
    private String name;
    private String sign;
    private String logo;
    private String cover;

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public String getLogo() {
        return logo;
    }

    public String getCover() {
        return cover;
    }
}
