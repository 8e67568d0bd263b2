/*
 * Holds a uid and realname pair of Strings, with plain accessors and no checks.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

public class RegCheckBean extends BaseBean {
	private String uid;
	private String realname;

	public String getRealname() {
		return realname;
	}

	public String getUid() {
		return uid;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
