/*
 * Top level of a three-level structure: an int kind plus a list of TxlGroupBean, each of which
 * holds TxlMemberBean entries.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

public class TxlBean extends BaseBean {
	private int kind;
	private List<TxlGroupBean> list;

	public int getKind() {
		return kind;
	}

	public List<TxlGroupBean> getList() {
		return list;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setList(List<TxlGroupBean> list) {
		this.list = list;
	}
}
