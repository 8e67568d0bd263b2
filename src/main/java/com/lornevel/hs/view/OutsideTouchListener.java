/*
 * Dismisses the popup on a touch outside its window and consumes that event; any other event
 * returns false so normal handling continues.
 */
package com.lornevel.hs.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击弹窗外部时关闭弹窗
 * 
 */
class OutsideTouchListener implements View.OnTouchListener {

	final BasePopupWindow popup;

	OutsideTouchListener(BasePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.dismiss();
			return true;
		}
		return false;
	}
}
