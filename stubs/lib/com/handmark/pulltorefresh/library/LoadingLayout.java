// Stands in for Android-PullToRefresh's pull header (served only as an apklib or aar): the loading
// image beside the last-updated label; an animated image runs while the header shows.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's abstract, FrameLayout-based header, this is a concrete LinearLayout with
 * one image and one label, and no pull, release or refreshing texts.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final ImageView image;
    private final TextView label;

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        image = new ImageView(context);
        addView(image);
        label = new TextView(context);
        label.setPadding(pad, 0, 0, 0);
        addView(label);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence text) {
        label.setText(text);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Drawable d = image.getDrawable();
        if (d instanceof Animatable) {
            if (visibility == VISIBLE) {
                ((Animatable) d).start();
            } else {
                ((Animatable) d).stop();
            }
        }
    }
}
