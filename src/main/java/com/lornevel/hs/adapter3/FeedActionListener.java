package com.lornevel.hs.adapter3;

import android.view.View;

/**
 * Actions of a circle feed row. The like, comment and star views are ButtonViews; the position
 * indexes the adapter's items.
 */
public interface FeedActionListener {
    void onUpAction(View view, int position);

    void onCommentAction(View view, int position);

    void onStarAction(View view, int position);

    void onHeadClickAction(View view, int position);
}
