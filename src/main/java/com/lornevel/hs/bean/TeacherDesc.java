package com.lornevel.hs.bean;

import java.io.Serializable;

/**
 * One labelled line of a teacher's profile.
 */
public class TeacherDesc implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
