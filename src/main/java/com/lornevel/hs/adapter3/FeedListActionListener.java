package com.lornevel.hs.adapter3;

import android.view.View;

/**
 * Actions of a school or personal feed row. The like, comment and star views are ButtonViews
 * (icon at child 0, count at child 1); the position indexes the adapter's items.
 */
public interface FeedListActionListener {
    void onUpAction(View view, int position);

    void onCommentAction(View view, int position);

    void onStarAction(View view, int position);
}
