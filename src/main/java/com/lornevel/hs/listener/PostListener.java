package com.lornevel.hs.listener;

import com.lornevel.hs.event.IndexValue;

/**
 * Post callback; success also returns an IndexValue beside response and tag.
 */
public interface PostListener {

    void blPostFailure(String error, String tag);

    void blPostSuccess(Object response, String tag, IndexValue indexValue);
}
