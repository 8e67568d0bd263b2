/*
 * Holds one field of a home page: a tag, a label, a value and an edit flag. edit has no setter, so
 * only code that fills the fields directly can set it, and it stays 0 otherwise.
 */
package com.lornevel.hs.bean;

import java.io.Serializable;

/**
 * One labelled field of a home page. edit 1 lets the owner change it.
 */
public class InfoBean implements Serializable {
    private String tag;
    private String label;
    private String value;
    private int edit;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getEdit() {
        return edit;
    }
}
