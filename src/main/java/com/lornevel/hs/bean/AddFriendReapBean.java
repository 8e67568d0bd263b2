/*
 * Pairs one CoverBean with a list of AddFriendBean entries; the setter stores the list reference
 * itself, so later edits through either reference are shared.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

@SuppressWarnings("serial")
public class AddFriendReapBean extends BaseBean {

    private CoverBean cover;
    private List<AddFriendBean> list;

    public CoverBean getCover() {
        return cover;
    }

    public List<AddFriendBean> getList() {
        return list;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public void setList(List<AddFriendBean> list) {
        this.list = list;
    }
}
