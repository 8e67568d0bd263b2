package com.lornevel.hs.listener;

/**
 * Fetch callback: failure gets error plus desp, success the response and createUid.
 */
public interface GetListener {

    void blGetFailure(String error, String desp);

    void blGetSuccess(Object response, String createUid);
}
