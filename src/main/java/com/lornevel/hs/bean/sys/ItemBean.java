package com.lornevel.hs.bean.sys;

/**
 * A row read from an xml list: id, kind ("switch" for a toggle), label, logo (a drawable
 * name) and value ("true" when a switch is on). Set through public setX(String) methods.
 */
public class ItemBean {
    private String id = "";
    private String kind = "";
    private String label = "";
    private String logo = "";
    private String value = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
