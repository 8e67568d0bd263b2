package com.lornevel.hs.listener;

import com.lornevel.hs.event.IndexValue;

/**
 * Post callback; success also returns an IndexValue beside response and createUid.
 */
public interface PostListener {

    void blPostFailure(String error, String desp);

    void blPostSuccess(Object response, String createUid, IndexValue indexValue);
}
