package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

/**
 * Login and registration reply: the user that is now logged in. cls is the class number as
 * text, "" when the user has none.
 */
public class LoginBean extends BaseBean {
    private String uid;
    private String name;
    private String nickname;
    private String logo;
    private String sid;
    private String sname;
    private String token;
    private int kind;
    private String inyear;
    private String cls;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public String getToken() {
        return token;
    }

    public int getKind() {
        return kind;
    }

    public String getInyear() {
        return inyear;
    }

    public String getCls() {
        return cls;
    }
}
