/*
 * Holds one SESSION row in memory: SessionDao builds it from a cursor through the full constructor
 * or the setters, and reads it back through the getters when it binds a write. Nothing here checks
 * values, and uid is the primary key, so it must be set before a save.
 */
package com.lornevel.hs.greendao;

/**
 * Entity mapped to table "SESSION": rows of the logged-in user; at most one is kept.
 */
public class Session {

    /** Not-null value. */
    private String uid;
    private String name;
    private String nickname;
    private String logo;
    private String sid;
    private String sname;
    /**
     * kind, autologin and cls are primitives, so the no-argument constructor leaves them at 0 and
     * false, and the table declares their columns NOT NULL.
     */
    private int kind;
    private String token;
    private boolean autologin;
    private String inyear;
    private int cls;

    public Session() {
    }

    /**
     * The argument order matches the SESSION column order 0 to 10, which SessionDao.readEntity
     * relies on when it passes cursor values by position; reordering the parameters would silently
     * swap values of the same type, such as name and nickname.
     */
    public Session(String uid, String name, String nickname, String logo, String sid, String sname, int kind, String token, boolean autologin, String inyear, int cls) {
        this.uid = uid;
        this.name = name;
        this.nickname = nickname;
        this.logo = logo;
        this.sid = sid;
        this.sname = sname;
        this.kind = kind;
        this.token = token;
        this.autologin = autologin;
        this.inyear = inyear;
        this.cls = cls;
    }

    /** Not-null value. */
    public String getUid() {
        return uid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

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

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean getAutologin() {
        return autologin;
    }

    public void setAutologin(boolean autologin) {
        this.autologin = autologin;
    }

    public String getInyear() {
        return inyear;
    }

    public void setInyear(String inyear) {
        this.inyear = inyear;
    }

    public int getCls() {
        return cls;
    }

    public void setCls(int cls) {
        this.cls = cls;
    }

}
