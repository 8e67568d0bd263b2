// Stands in for ViewPagerIndicator's LinePageIndicator (served only as an apklib or aar): one short
// line for each page of a ViewPager, the current page's line drawn brighter, centred in the view.
// It follows the pager through the pager's page change listener.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class LinePageIndicator extends View {
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gap;
    private ViewPager pager;
    private int current;

    /**
     * Only View reads attrs here; the library also takes line width, gap, stroke and colours from
     * them, which this stub fixes.
     */
    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineWidth = 12 * density;
        gap = 4 * density;
        line.setStrokeWidth(3 * density);
        line.setColor(Color.LTGRAY);
        selected.setStrokeWidth(3 * density);
        selected.setColor(Color.rgb(0x33, 0xb5, 0xe5));
    }

    /**
     * Unlike the library, which throws IllegalStateException for a pager without an adapter, this
     * accepts one and draws nothing.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        current = pager.getCurrentItem();
        invalidate();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
        current = item;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(line.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float all = count * lineWidth + (count - 1) * gap;
        float x = (getWidth() - all) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawLine(x, y, x + lineWidth, y, i == current ? selected : line);
            x += lineWidth + gap;
        }
    }
}
