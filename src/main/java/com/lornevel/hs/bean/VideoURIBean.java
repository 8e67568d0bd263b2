package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

/**
 * Where a video plays from.
 */
public class VideoURIBean extends BaseBean {
    private String uri;

    public String getUri() {
        return uri;
    }
}
