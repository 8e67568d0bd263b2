package com.lornevel.hs.bean.sys;

import java.io.Serializable;

/**
 * Heading of a group in a grouped list: its id, title and position among the groups.
 */
public class GroupBean implements Serializable {
    private String id;
    private int index;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
