package com.lornevel.hs.greendao;

/**
 * Entity mapped to table "PUSH_MSG": pushed message ids, kept until read.
 */
public class PushMsg {

    /** Not-null value. */
    private String mid;
    private String uid;
    private boolean read;
    private int kind;

    public PushMsg() {
    }

    public PushMsg(String mid, String uid, boolean read, int kind) {
        this.mid = mid;
        this.uid = uid;
        this.read = read;
        this.kind = kind;
    }

    /** Not-null value. */
    public String getMid() {
        return mid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

}
