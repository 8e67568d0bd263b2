/*
 * Wraps one SchoolBean list in the field list; it stays null until setList runs.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

public class SchoolWrapBean extends BaseBean {
	private List<SchoolBean> list;

	public List<SchoolBean> getList() {
		return list;
	}

	public void setList(List<SchoolBean> list) {
		this.list = list;
	}
}
