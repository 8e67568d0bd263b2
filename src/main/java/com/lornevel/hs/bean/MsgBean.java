/*
 * Holds one message record with its counters, viewer-state flags and a nested list of answers of
 * the same type. Most members are plain get/set pairs. Four step methods raise or lower the long
 * fields support_count and comment_count by one. addAnswers puts an answer at the front of the
 * answers list and creates the list on first use. The int counters such as commentNum and
 * zanNumber change only through their setters, so they and the long counters can hold different
 * values.
 */
package com.lornevel.hs.bean;

import com.lornevel.hs.bean.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field starts at Java's default (null, 0 or 0L) until a setter runs. answers stays null
 * until setAnswers or addAnswers is called, so code reading getAnswers must allow for null.
 */
public class MsgBean extends BaseBean {
    private String sid;
    private String uid;
    private int kind;
    private String mid;
    private String pmid;
    private String name;
    private String title;			//标题
    private String text;
    private long time;
    /**
     * SendBean.getPhotoString reads this list and joins each element's uri.
     */
    private List<PhotoBean> photos;//图片信息
    private String logo;			//头像
    private String readNum;			//阅读次数
    private String allNum;
    private String isread;
    /**
     * SendBean overrides getVideoid and setVideoid with its own field, so on a SendBean these
     * accessors never reach this field.
     */
    private String videoid;			//视频id
    private String videomainpic;	//视频封面图片
    private int zanNumber;
    private int star;		//星级数量
    private int commentNum;
    private int collectionNum;
    private int liulanNum;
    /**
     * Changed by addSupportCount and delSupportCount; zanNumber and zanflag are separate fields
     * and are not updated with it.
     */
    private long support_count;
    /**
     * Changed by addCommentCount and delCommentCount; the int commentNum is a separate field and
     * is not updated with it.
     */
    private long comment_count;
    /**
     * setAnswers stores the caller's list itself, not a copy, so addAnswers later inserts into
     * that same list object.
     */
    private List<MsgBean> answers;
    private String realname;
    private String nickname;
    private int ukind;
    private int collectionflag;//收藏状态
    private int zanflag;
    private String sendName;

    /**
     * Creates an ArrayList if none exists, then inserts at index 0, so adding A then B gives [B,
     * A]. A list passed in through setAnswers must support insertion at the front, or add(0, bean)
     * throws.
     */
    public void addAnswers(MsgBean bean){
        if (answers == null){
            answers = new ArrayList<>();
        }
        answers.add(0,bean);
    }

    /**
     * Raises comment_count by one; commentNum is left as it was.
     */
    public void addCommentCount(){
        comment_count = comment_count+1;
    }

    /**
     * Raises support_count by one; zanNumber is left as it was.
     */
    public void addSupportCount(){
        support_count = support_count+1;
    }

    /**
     * Has no lower bound: called at 0, it leaves comment_count at -1.
     */
    public void delCommentCount(){
        comment_count = comment_count-1;
    }

    /**
     * Has no lower bound: called at 0, it leaves support_count at -1.
     */
    public void delSupportCount(){
        support_count = support_count-1;
    }

    public String getAllNum() {
        return allNum;
    }

    public List<MsgBean> getAnswers() {
        return answers;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public int getCollectionflag() {
        return collectionflag;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Returns the last set value plus each later add and minus each later del. For example, set 5,
     * add, add, del gives 6.
     */
    public long getComment_count() {
        return comment_count;
    }

    public String getIsread() {
        return isread;
    }

    public int getKind() {
        return kind;
    }

    public int getLiulanNum() {
        return liulanNum;
    }

    public String getLogo() {
        return logo;
    }

    public String getMid() {
        return mid;
    }

    public String getName() {
        return name;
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

    /**
     * Works the same way as getComment_count: set 3, then del twice, gives 1.
     */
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

    public String getVideoid() {
        return videoid;
    }

    public String getVideomainpic() {
        return videomainpic;
    }

    public int getZanNumber() {
        return zanNumber;
    }

    public int getZanflag() {
        return zanflag;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    /**
     * Replaces the whole list, including with null; the next addAnswers then starts a new list.
     */
    public void setAnswers(List<MsgBean> answers) {
        this.answers = answers;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setCollectionflag(int collectionflag) {
        this.collectionflag = collectionflag;
    }

    public void setCommentNum(int commentNum) {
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

    public void setLiulanNum(int liulanNum) {
        this.liulanNum = liulanNum;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setVideomainpic(String videomainpic) {
        this.videomainpic = videomainpic;
    }

    public void setZanNumber(int zanNumber) {
        this.zanNumber = zanNumber;
    }

    public void setZanflag(int zanflag) {
        this.zanflag = zanflag;
    }
}
