/*
 * Callback receiving the text a user sends from an input field.
 */
package com.lornevel.hs.view;

public interface SendListener {
	void onSend(String text);
}
