package com.lornevel.hs.bean;

import java.io.Serializable;

/**
 * A recipient of a school message and whether, and when, it was read. isread "1" means read;
 * time is in unix seconds.
 */
public class ReaderBean implements Serializable {
    private String uri;
    private String name;
    private String isread;
    private String time;

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public String getIsread() {
        return isread;
    }

    public String getTime() {
        return time;
    }
}
