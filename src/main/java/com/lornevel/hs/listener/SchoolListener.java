/*
 * Callback set: a general failure, plus school failure and success, each carrying a tag.
 */
package com.lornevel.hs.listener;

public interface SchoolListener {

    void blGetFailure(String error, String tag);

    void blGetFailure4School(String error, String tag);

    void blGetSuccess4School(Object response, String tag);
}
