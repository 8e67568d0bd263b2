/*
 * Holds the detail of one message: mid, realname, uid, ukind, logo, text, title and time. Three
 * separate fields, photos, picture and picture1, are each set and read on their own, and nothing
 * keeps them in step.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.List;

/**
 * 消息详情
 */
public class MsgInfoBean extends BaseBean {
	private String mid;
	private String realname;
	private String text;
	private String uid;
	private int ukind;
	private String logo;
	private long time;
	/**
	 * Holds PhotoBean items, the same element type that MsgBean uses for photos.
	 */
	private List<PhotoBean> photos;

	/**
	 * Typed as a list of ReaderBean, unlike photos; it is filled only through setPicture.
	 */
	private List<ReaderBean> picture;
	/**
	 * A single String that sits alongside the two lists; nothing derives it from either list or
	 * checks it against them.
	 */
	private String picture1;

	private String title;


	public String getLogo() {
		return logo;
	}

	public String getMid() {
		return mid;
	}

	public List<PhotoBean> getPhotos() {
		return photos;
	}

	public List<ReaderBean> getPicture() {
		return picture;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getRealname() {
		return realname;
	}

	public String getText() {
		return text;
	}

	public long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public int getUkind() {
		return ukind;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setPhotos(List<PhotoBean> photos) {
		this.photos = photos;
	}

	public void setPicture(List<ReaderBean> picture) {
		this.picture = picture;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUkind(int ukind) {
		this.ukind = ukind;
	}
}
