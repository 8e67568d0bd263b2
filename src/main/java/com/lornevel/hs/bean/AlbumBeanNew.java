/*
 * Same shape as the album holder but listing MsgBeanNew items; cover and list are stored and
 * returned as given, and both stay null until set.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

@SuppressWarnings("serial")
public class AlbumBeanNew extends BaseBean {
    private CoverBean cover;
    private List<MsgBeanNew> list;

    public CoverBean getCover() {
        return cover;
    }

    public List<MsgBeanNew> getList() {
        return list;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public void setList(List<MsgBeanNew> list) {
        this.list = list;
    }
}
