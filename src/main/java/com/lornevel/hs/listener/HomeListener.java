/*
 * Callback set: a general failure, plus home failure and success, each tagged.
 */
package com.lornevel.hs.listener;

public interface HomeListener {

    void blGetFailure(String error, String tag);

    void blGetHomeFailure(String error, String tag);

    void blGetHomeSuccess(Object response, String tag);
}
