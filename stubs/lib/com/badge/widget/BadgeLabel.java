// Stands in for a badge widget (not served by any registry): a small round label laid over a
// corner of a target view. The target is wrapped, in its parent, in a FrameLayout that holds both.
package com.badge.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeLabel extends TextView {

    public BadgeLabel(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(11);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setMinWidth(3 * pad);
        GradientDrawable round = new GradientDrawable();
        round.setColor(Color.RED);
        round.setCornerRadius(3 * pad);
        setBackground(round);
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(context);
            parent.addView(frame, index, params);
            frame.addView(target, new FrameLayout.LayoutParams(params.width, params.height, Gravity.CENTER));
            frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
    }

    /** 1 top left, 2 top right, 3 bottom left, 4 bottom right of the target. */
    public void setBadgePosition(int position) {
        int vertical = position <= 2 ? Gravity.TOP : Gravity.BOTTOM;
        int horizontal = position % 2 == 1 ? Gravity.LEFT : Gravity.RIGHT;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = vertical | horizontal;
            requestLayout();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
