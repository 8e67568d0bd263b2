package com.lornevel.hs.greendao;

/**
 * Entity mapped to table "GUEST_FOCUS": schools a guest follows, kept on the device.
 */
public class GuestFocus {

    /** Not-null value. */
    private String sid;
    private String sname;
    private String logo;
    private String city;

    public GuestFocus() {
    }

    public GuestFocus(String sid, String sname, String logo, String city) {
        this.sid = sid;
        this.sname = sname;
        this.logo = logo;
        this.city = city;
    }

    /** Not-null value. */
    public String getSid() {
        return sid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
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

}
