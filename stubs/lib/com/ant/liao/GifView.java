// Stands in for GifView (not served by any registry): an ImageView that shows a drawable and runs
// it when it is animated.
package com.ant.liao;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImage(int resId) {
        setImageResource(resId);
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
