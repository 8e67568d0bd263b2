/*
 * Holds five Strings: pyRealname, logo, realname, duty and tid. Unlike most beans here, it neither
 * extends BaseBean nor implements Serializable.
 */
package com.lornevel.hs.bean;

public class TeacherBean {
	/**
	 * Stored separately from realname; the class never derives one from the other, so each must be
	 * set on its own.
	 */
	private String pyRealname;
	private String logo;
	private String realname;
	private String duty;
	private String tid;

	public String getDuty() {
		return duty;
	}

	public String getLogo() {
		return logo;
	}

	public String getPyRealname() {
		return pyRealname;
	}

	public String getRealname() {
		return realname;
	}

	public String getTid() {
		return tid;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setPyRealname(String pyRealname) {
		this.pyRealname = pyRealname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
