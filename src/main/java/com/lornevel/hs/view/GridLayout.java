package com.lornevel.hs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays out the views of an ItemProvider in rows of equal-width cells, all of them shown at once
 * (for a few cells inside a scrolling screen or a list header).
 */
public class GridLayout extends LinearLayout {

    private int colums = 1;
    private ItemProvider provider;

    public GridLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Call before setAdapter; fewer than one column counts as one.
     */
    public void setColums(int colums) {
        this.colums = Math.max(1, colums);
    }

    public void setAdapter(ItemProvider provider) {
        this.provider = provider;
        removeAllViews();
        LinearLayout row = null;
        int count = provider.getCount();
        for (int i = 0; i < count; i++) {
            if (i % colums == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(colums);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(provider.getView(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Call after setAdapter: each cell reports its own view (tagged by the provider) and index.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        if (provider == null)
            return;
        for (int i = 0; i < provider.getCount(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i / colums);
            View cell = row.getChildAt(i % colums);
            cell.setOnClickListener(new GridClickListener(this, listener, i));
        }
    }
}
