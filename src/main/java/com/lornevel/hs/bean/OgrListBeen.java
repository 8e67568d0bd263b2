/*
 * Attaches a name to one OgrBeen list. Both values are stored as given, and the list stays null
 * until setOgrBeens is called.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

/**
 * 带名称的部门列表
 */
public class OgrListBeen extends BaseBean {
    private String name;
    private List<OgrBeen> ogrBeens;

    public String getName() {
        return name;
    }

    public List<OgrBeen> getOgrBeens() {
        return ogrBeens;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOgrBeens(List<OgrBeen> ogrBeens) {
        this.ogrBeens = ogrBeens;
    }
}
