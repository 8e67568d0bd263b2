/*
 * Middle level: a gname and its TxlMemberBean list. Unlike TxlBean, it does not extend BaseBean.
 */
package com.lornevel.hs.bean;

import java.util.List;

public class TxlGroupBean {
	private String gname;
	private List<TxlMemberBean> members;

	public String getGname() {
		return gname;
	}

	public List<TxlMemberBean> getMembers() {
		return members;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public void setMembers(List<TxlMemberBean> members) {
		this.members = members;
	}
}
