package com.lornevel.hs.listener;

/**
 * Has the generic blGetFailure plus a separate failure and success pair for home data.
 */
public interface HomeListener {

    void blGetFailure(String error, String desp);

    void blGetHomeFailure(String error, String desp);

    void blGetHomeSuccess(Object response, String createUid);
}
