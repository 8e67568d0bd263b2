package com.lornevel.hs.bean;

import java.io.Serializable;

/**
 * A new comment or like on one of the user's messages. mid is the message it answers; the author,
 * text, kind (1 comment, 2 like) and time (seconds) are shown in the new-replies list.
 */
public class ReplyBean implements Serializable {
    private String mid;
    private String nickname;
    private String logo;
    private String text;
    private int kind;
    private long time;

    public String getMid() {
        return mid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getText() {
        return text;
    }

    public int getKind() {
        return kind;
    }

    public long getTime() {
        return time;
    }
}
