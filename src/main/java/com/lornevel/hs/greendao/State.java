package com.lornevel.hs.greendao;

/**
 * Entity mapped to table "STATE": per-user settings.
 */
public class State {

    /** Not-null value. */
    private String uid;
    private String sid;
    private boolean onlywifi;
    private int board;

    public State() {
    }

    public State(String uid, String sid, boolean onlywifi, int board) {
        this.uid = uid;
        this.sid = sid;
        this.onlywifi = onlywifi;
        this.board = board;
    }

    /** Not-null value. */
    public String getUid() {
        return uid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean getOnlywifi() {
        return onlywifi;
    }

    public void setOnlywifi(boolean onlywifi) {
        this.onlywifi = onlywifi;
    }

    public int getBoard() {
        return board;
    }

    public void setBoard(int board) {
        this.board = board;
    }

}
