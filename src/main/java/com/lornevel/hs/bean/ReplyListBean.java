/*
 * Combines one CoverBean with a list of ReplyBean items. The two are set separately, and nothing
 * ties the list to the cover.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

public class ReplyListBean extends BaseBean {
	private CoverBean cover;
	private List<ReplyBean> list;

	public CoverBean getCover() {
		return cover;
	}

	public List<ReplyBean> getList() {
		return list;
	}

	public void setCover(CoverBean cover) {
		this.cover = cover;
	}

	public void setList(List<ReplyBean> list) {
		this.list = list;
	}
}
