/*
 * Draws a list of letters stacked in equal slices down the view's height and maps touches onto the
 * same slices. A finger's y gives an index into the letters, and the callback's onResult hears of
 * each new letter. Lifting or cancelling calls onComplete and clears the selection, so the next
 * touch reports its first letter again.
 */
package com.lornevel.hs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index of group letters beside a grouped list. Touching or sliding over it reports each
 * new letter under the finger; lifting the finger reports completion.
 */
public class AssortView extends View {

    private String[] assort = new String[0];
    private ResultCallback listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is held; a touch index is never negative, so the first DOWN of a gesture
     * always reports.
     */
    private int selected = -1;

    public AssortView(Context context) {
        super(context);
        init();
    }

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAssort(String[] assort) {
        // A null array becomes empty, which makes both onDraw and onTouchEvent return early.
        this.assort = assort == null ? new String[0] : assort;
    }

    public void setOnTouchAssortListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (assort.length == 0)
            return;
        // With a height of 260 and 26 letters, each cell is 10 tall, so letter 3 is centred at y
        // 35 before the baseline shift.
        float cell = (float) getHeight() / assort.length;
        for (int i = 0; i < assort.length; i++) {
            // Each letter is centred in its own slice of the height.
            float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(assort[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unclaimed and avoids dividing by a zero height.
        if (assort.length == 0 || getHeight() == 0)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With y 255, height 260 and 26 letters: 255/260*26 = 25.5, which truncates to
                // index 25, the last letter.
                int index = (int) (event.getY() / getHeight() * assort.length);
                // A finger dragged above or below the view clamps to the first or last letter.
                index = Math.max(0, Math.min(assort.length - 1, index));
                // Only a change of letter is reported while the finger slides.
                if (index != selected) {
                    selected = index;
                    if (listener != null)
                        listener.onResult(assort[index]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                if (listener != null)
                    listener.onComplete();
                return true;
            default:
                return true;
        }
    }
}
