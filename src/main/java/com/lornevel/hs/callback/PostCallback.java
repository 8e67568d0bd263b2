package com.lornevel.hs.callback;

import com.lornevel.hs.listener.PostListener;

/**
 * The post callback under the name the friend screens use, so they can be handed to
 * BaseApi.setPostCallback.
 */
public interface PostCallback extends PostListener {
}
