package com.lornevel.hs.bean;

import java.io.Serializable;

/**
 * A new comment or like on one of the user's messages. mid is the message it answers.
 */
public class ReplyBean implements Serializable {
    private String mid;

    public String getMid() {
        return mid;
    }
}
