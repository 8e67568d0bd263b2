/*
 * Holds two separate lists of VideoBean, hot and list, each filled only by its own setter, plus
 * the err code from BaseBean; either list is null until it is set.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

public class VideoListBean extends BaseBean {
    private List<VideoBean> hot;
    private List<VideoBean> list;

    public List<VideoBean> getHot() {
        return hot;
    }

    public List<VideoBean> getList() {
        return list;
    }

    public void setHot(List<VideoBean> hot) {
        this.hot = hot;
    }

    public void setList(List<VideoBean> list) {
        this.list = list;
    }
}
