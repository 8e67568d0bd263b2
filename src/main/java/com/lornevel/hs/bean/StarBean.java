package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

/**
 * A page of the messages the user collected, with the header of the user.
 */
public class StarBean extends BaseBean {
    private List<MsgBean> list;
    private CoverBean cover;

    public List<MsgBean> getList() {
        return list;
    }

    public CoverBean getCover() {
        return cover;
    }
}
