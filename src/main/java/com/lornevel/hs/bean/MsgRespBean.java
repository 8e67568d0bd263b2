/*
 * Carries a mid and a comment string. SendBean.getMsgBean reads only the mid from it.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

/**
 * Msg响应Bean
 */
public class MsgRespBean extends BaseBean {
    private String mid;
    private String comment;

    public String getComment() {
        return comment;
    }

    public String getMid() {
        return mid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
