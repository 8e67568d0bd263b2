/*
 * Extends MsgBean with extra send values: groups, reminds, videologourl, its own videoid and an
 * int sendKind. The String values default to an empty string rather than null. getMsgBean fills
 * fields from a MsgRespBean and from the current session, then returns this same object.
 * getPhotoString turns the inherited photo list into one comma-joined string.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.util.TimeUtils;

public class SendBean extends MsgBean {
	private String videologourl = "";
	/**
	 * Hides MsgBean's private videoid. The overriding getVideoid and setVideoid use this field, so
	 * this value is also what a MsgBean reference returns.
	 */
	private String videoid = "";
	private String groups = "";
	private String reminds = "";
	private int sendKind;

	public String getGroups() {
		return groups;
	}

	/**
	 * Changes and returns this object, not a copy. It takes mid from respBean, takes logo,
	 * nickname, ukind and sid from the session, and sets time to TimeUtils.nowSeconds(). Each
	 * session value comes from a separate getSession() call.
	 */
	public MsgBean getMsgBean(MsgRespBean respBean){
		this.setMid(respBean.getMid());
		this.setLogo(SessionManager.getInstance().getSession().getLogo());
		this.setTime(TimeUtils.nowSeconds());
		this.setNickname(SessionManager.getInstance().getSession().getNickname());
		this.setUkind(SessionManager.getInstance().getSession().getKind());
		this.setSid(SessionManager.getInstance().getSession().getSid());
		return this;
	}

	/**
	 * Joins each photo uri with commas and no trailing separator. Uris a, b and c give "a,b,c";
	 * one photo gives "a"; a null or empty list gives an empty string. A null uri is appended as
	 * the text null.
	 */
	public String getPhotoString(){
		String photoString = "";
		if (getPhotos()!=null && getPhotos().size()!=0){
			StringBuilder builder = new StringBuilder();
			for (int i=0;i<getPhotos().size();i++){
				builder.append(getPhotos().get(i).getUri());
				if (i < getPhotos().size()-1){
					builder.append(",");
				}
			}
			photoString = builder.toString();
		}
		return photoString;
	}

	public String getReminds() {
		return reminds;
	}

	public int getSendKind() {
		return sendKind;
	}

	@Override
	public String getVideoid() {
		return videoid;
	}

	public String getVideologourl() {
		return videologourl;
	}

	public void setGroups(String groups) {
		this.groups = groups;
	}

	public void setReminds(String reminds) {
		this.reminds = reminds;
	}

	public void setSendKind(int sendKind) {
		this.sendKind = sendKind;
	}

	@Override
	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}

	public void setVideologourl(String videologourl) {
		this.videologourl = videologourl;
	}
}
