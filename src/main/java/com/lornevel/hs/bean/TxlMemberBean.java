/*
 * Leaf entry holding mid, mname and mlogo, plus gid and gname, all as Strings.
 */
package com.lornevel.hs.bean;

public class TxlMemberBean {
	/**
	 * Separate from the gname of the TxlGroupBean that lists this member, and nothing keeps the
	 * two equal. A member can therefore report a different group name than its containing group.
	 */
	private String gname;
	private String gid;
	private String mlogo;
	private String mname;
	private String mid;

	public String getGid() {
		return gid;
	}

	public String getGname() {
		return gname;
	}

	public String getMid() {
		return mid;
	}

	public String getMlogo() {
		return mlogo;
	}

	public String getMname() {
		return mname;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setMlogo(String mlogo) {
		this.mlogo = mlogo;
	}

	public void setMname(String mname) {
		this.mname = mname;
	}
}
