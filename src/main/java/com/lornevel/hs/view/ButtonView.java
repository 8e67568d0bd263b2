package com.lornevel.hs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Action button of a feed row (like, collect, comment): an icon on the left as a compound drawable
 * and a count or label as its text. For the like button the text is a plain number.
 */
public class ButtonView extends TextView {

    public ButtonView(Context context) {
        super(context);
        init();
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
    }
}
