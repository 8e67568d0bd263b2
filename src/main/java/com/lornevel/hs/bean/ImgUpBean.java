package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

/**
 * Upload reply: one stored photo per uploaded file, in the order sent.
 */
public class ImgUpBean extends BaseBean {
    private List<PhotoBean> list;

    public List<PhotoBean> getList() {
        return list;
    }
}
