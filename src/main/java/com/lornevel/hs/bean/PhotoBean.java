/*
 * Holds one image's filename and uri and implements Serializable directly. SendBean.getPhotoString
 * reads only the uri.
 */
package com.lornevel.hs.bean;

import java.io.Serializable;

public class PhotoBean implements Serializable {
	private String filename;
	private String uri;

	public String getFilename() {
		return filename;
	}

	public String getUri() {
		return uri;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
