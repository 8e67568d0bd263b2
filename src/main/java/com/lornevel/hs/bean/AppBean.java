/*
 * Holds application release data: a numeric ver next to a string version, a log text, a url and a
 * long size. The fields are package-private, so code in this package can read or write them
 * without the accessors; unset numbers read 0.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

@SuppressWarnings("serial")
public class AppBean extends BaseBean {
	long ver;
	String version;
	String log;
	String url;
	long size;

	public String getLog() {
		return log;
	}

	public long getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public long getVer() {
		return ver;
	}

	public String getVersion() {
		return version;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVer(long ver) {
		this.ver = ver;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
