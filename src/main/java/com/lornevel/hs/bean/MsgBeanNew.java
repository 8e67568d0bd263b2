/*
 * Carries the same kind of message record as MsgBean, but with most counters and both state flags
 * typed as String instead of int. It has no name, videoid or videomainpic fields. Answers nest as
 * MsgBeanNew items, and addAnswers creates the list on first use and puts each new answer at the
 * front. Only the long fields support_count and comment_count change through the add and del step
 * methods; the String counts change only through their setters.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class MsgBeanNew extends BaseBean {
	private String sid;
	private String uid;
	private int kind;
	private List<PhotoBean> photos;
	private String logo;
	private String readNum;
	private String collectionNum;
	private String isread;
	private String liulanNum;
	private String zanNumber;
	private int star;
	private String commentNum;
	private String allNum;
	private long support_count;
	private long comment_count;
	private String mid;
	private String pmid;
	private long time;
	private String realname;
	private String nickname;
	private String text;
	private List<MsgBeanNew> answers;
	private String title;
	private int ukind;
	private String collectionflag;//收藏状态
	private String zanflag;//点赞状态
	private String sendName;

	/**
	 * Explicit no-argument constructor; every field, including answers, starts as null, 0 or 0L.
	 */
	public MsgBeanNew () {}



    /**
     * Inserts at index 0, so the last answer added comes first: adding X, then Y, gives [Y, X].
     */
    public void addAnswers(MsgBeanNew bean){
        if (answers == null){
        	answers = new ArrayList<>();
        }
        answers.add(0,bean);
    }

	/**
	 * Changes only the long comment_count; the String commentNum stays as it was set.
	 */
	public void addCommentCount(){
		comment_count = comment_count+1;
	}

	public void addSupportCount(){
		support_count = support_count+1;
	}

	/**
	 * Has no floor: from 0, comment_count becomes -1.
	 */
	public void delCommentCount(){
		comment_count = comment_count-1;
	}

	/**
	 * Has no floor: from 0, support_count becomes -1.
	 */
	public void delSupportCount(){
		support_count = support_count-1;
	}

	public String getAllNum() {
		return allNum;
	}

	public List<MsgBeanNew> getAnswers() {
		return answers;
	}

	/**
	 * Returned as the String that was set, without parsing; a caller that needs a number must
	 * parse it and allow for null.
	 */
	public String getCollectionNum() {
		return collectionNum;
	}

	public String getCollectionflag() {
		return collectionflag;
	}

	/**
	 * Returned as the String that was set, without parsing. It is unrelated to getComment_count,
	 * which the step methods change.
	 */
	public String getCommentNum() {
		return commentNum;
	}

	public long getComment_count() {
		return comment_count;
	}

	public String getIsread() {
		return isread;
	}

	public int getKind() {
		return kind;
	}

	public String getLiulanNum() {
		return liulanNum;
	}

	public String getLogo() {
		return logo;
	}

	public String getMid() {
		return mid;
	}

	public String getNickname() {
		return nickname;
	}

	public List<PhotoBean> getPhotos() {
		return photos;
	}

	public String getPmid() {
		return pmid;
	}

	public String getReadNum() {
		return readNum;
	}

	public String getRealname() {
		return realname;
	}

	public String getSendName() {
		return sendName;
	}

	public String getSid() {
		return sid;
	}

	public int getStar() {
		return star;
	}

	public long getSupport_count() {
		return support_count;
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

	public String getZanNumber() {
		return zanNumber;
	}

	public String getZanflag() {
		return zanflag;
	}

	public void setAllNum(String allNum) {
		this.allNum = allNum;
	}

	/**
	 * Stores the caller's list object, so a later addAnswers inserts into that same list.
	 */
	public void setAnswers(List<MsgBeanNew> answers) {
		this.answers = answers;
	}

	public void setCollectionNum(String collectionNum) {
		this.collectionNum = collectionNum;
	}

	public void setCollectionflag(String collectionflag) {
		this.collectionflag = collectionflag;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public void setComment_count(long comment_count) {
		this.comment_count = comment_count;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setLiulanNum(String liulanNum) {
		this.liulanNum = liulanNum;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhotos(List<PhotoBean> photos) {
		this.photos = photos;
	}

	public void setPmid(String pmid) {
		this.pmid = pmid;
	}

	public void setReadNum(String readNum) {
		this.readNum = readNum;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public void setSupport_count(long support_count) {
		this.support_count = support_count;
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

	public void setZanNumber(String zanNumber) {
		this.zanNumber = zanNumber;
	}

	public void setZanflag(String zanflag) {
		this.zanflag = zanflag;
	}
}
