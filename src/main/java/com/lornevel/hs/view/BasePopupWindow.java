/*
 * Base for popups anchored to a view. The constructor stores the anchor and its context, and
 * passes any extra params to setParams. It makes the window dismiss on outside touches through
 * OutsideTouchListener, then runs the subclass hooks initViews, setListeners and loadData in that
 * order.
 */
package com.lornevel.hs.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BasePopupWindow<T> extends PopupWindow {

	protected View anchorView;
	protected Context context;

	public List<T> items;

	public BasePopupWindow(View anchor, int width, int height, boolean focusable, List<T> items) {
		// Delegates with an empty params array, so setParams is skipped.
		this(anchor, width, height, focusable, items, new Object[] {});
	}

	public BasePopupWindow(View anchor, int width, int height, boolean focusable, List<T> items, Object... params) {
		super(anchor, width, height, focusable);
		this.anchorView = anchor;
		this.context = anchor.getContext();
		if (items != null)
			this.items = items;
		if (params != null && params.length > 0)
			setParams(params);

		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
		setOutsideTouchable(true);
		setTouchInterceptor(new OutsideTouchListener(this));

		// These hooks run inside the superclass constructor, before any subclass field
		// initializers, so they cannot rely on those fields.
		initViews();
		setListeners();
		loadData();
	}
	
	public View findViewById(int viewId){
		return anchorView.findViewById(viewId);
	}

	public abstract void initViews();

	protected abstract void setParams(Object... params);

	public abstract void setListeners();

	public abstract void loadData();
}
