package com.lornevel.hs.listener;

/**
 * Fetch callback: failure gets error plus the request's tag, success the response and the tag.
 */
public interface GetListener {

    void blGetFailure(String error, String tag);

    void blGetSuccess(Object response, String tag);
}
