package com.lornevel.hs.bean;

/**
 * Day and month heading of an album section, e.g. "07" and "3月".
 */
public class AlbumDateBean {
    private String day;
    private String month;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
