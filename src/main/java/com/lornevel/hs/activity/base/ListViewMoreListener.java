/*
 * Load-more click handler: it puts the footer into its loading state and calls loadData with the
 * page left as is.
 */
package com.lornevel.hs.activity.base;

import android.view.View;
import android.view.View.OnClickListener;

class ListViewMoreListener implements OnClickListener {

    final ListViewActivity activity;

    ListViewMoreListener(ListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.footView.showLoading();
        activity.loadData();
    }
}
