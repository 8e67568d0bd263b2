package com.lornevel.hs.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Action button of a feed row (like, collect, comment): an icon (child 0, an ImageButton) with a
 * count or label beside it (child 1, a TextView). The whole view takes the tap. For the like
 * button the text is a plain number.
 */
public class ButtonView extends RelativeLayout {

    private ImageButton icon;
    private TextView text;

    public ButtonView(Context context) {
        super(context);
        init(context);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        icon = new ImageButton(context);
        icon.setId(View.generateViewId());
        icon.setBackgroundColor(0);
        icon.setPadding(0, 0, 0, 0);
        // The icon leaves taps to the whole button.
        icon.setClickable(false);
        icon.setFocusable(false);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(CENTER_VERTICAL);
        addView(icon, iconParams);

        text = new TextView(context);
        text.setPadding((int) (4 * getResources().getDisplayMetrics().density), 0, 0, 0);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RIGHT_OF, icon.getId());
        textParams.addRule(CENTER_VERTICAL);
        addView(text, textParams);

        setClickable(true);
    }

    public CharSequence getText() {
        return text.getText();
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    /**
     * The button shows one icon: the left one given (the others are ignored).
     */
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        icon.setImageDrawable(left);
    }

    public void setImageResource(int resId) {
        icon.setImageResource(resId);
    }
}
