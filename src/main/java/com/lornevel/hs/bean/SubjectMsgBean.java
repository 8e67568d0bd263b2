/*
 * Carries two SubjectBean lists, kmlist and kmAllList, which are set and read independently.
 * Either is null until set, and nothing checks that one is contained in the other.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

/**
 * 科目详情
 */
public class SubjectMsgBean extends BaseBean {
	//科目list
	private List<SubjectBean> kmlist;
	//所有科目
	private List<SubjectBean> kmAllList;

	public List<SubjectBean> getKmAllList() {
		return kmAllList;
	}

	public List<SubjectBean> getKmlist() {
		return kmlist;
	}

	public void setKmAllList(List<SubjectBean> kmAllList) {
		this.kmAllList = kmAllList;
	}

	public void setKmlist(List<SubjectBean> kmlist) {
		this.kmlist = kmlist;
	}
}
