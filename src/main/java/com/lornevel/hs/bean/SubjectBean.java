/*
 * Holds kind, logo and vname as Strings; kind is a String here, although MsgBean and TxlBean use
 * an int kind. The class implements Serializable, and SubjectMsgBean lists its instances.
 */
package com.lornevel.hs.bean;

import java.io.Serializable;

public class SubjectBean implements Serializable {
	private String kind;
	private String logo;
	private String vname;

	public String getKind() {
		return kind;
	}

	public String getLogo() {
		return logo;
	}

	public String getVname() {
		return vname;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}
}
