package com.lornevel.hs.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text with a dark outline under its letters, so a name stays readable over a cover picture.
 */
public class StrokeTextView extends TextView {

    public StrokeTextView(Context context) {
        super(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A shadow with no offset draws as a halo round every letter.
        setShadowLayer(3 * getResources().getDisplayMetrics().density, 0, 0, Color.BLACK);
    }
}
