/*
 * Groups ItemBean entries under a title; list starts as an empty ArrayList so addList works at
 * once, but after setList(null) addList throws NullPointerException.
 */
package com.lornevel.hs.bean.sys;

import java.util.ArrayList;
import java.util.List;

public class SectionBean {
    private String title = "";
    private List<ItemBean> list = new ArrayList<>();

    public void addList(ItemBean param){
        getList().add(param);
    }

    public List<ItemBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<ItemBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
