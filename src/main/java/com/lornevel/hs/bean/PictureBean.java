package com.lornevel.hs.bean;

import java.io.Serializable;

/**
 * Avatar of a reader of a sent message.
 */
public class PictureBean implements Serializable {
    private String uri;

    public String getUri() {
        return uri;
    }
}
