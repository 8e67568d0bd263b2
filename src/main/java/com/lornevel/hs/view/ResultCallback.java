/*
 * Callback with a string-result method and a completion method.
 */
package com.lornevel.hs.view;

public interface ResultCallback {

	void onResult(String result);

	void onComplete();
}
