package com.lornevel.hs.callback;

import com.lornevel.hs.listener.GetListener;

/**
 * The fetch callback under the name the friend screens use, so they can be handed to
 * BaseApi.setDataCallback.
 */
public interface GetCallback extends GetListener {
}
