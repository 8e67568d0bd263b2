/*
 * Retry click handler: it shows the loading view, resets page to 1 and reloads from the start.
 */
package com.lornevel.hs.activity.base;

import android.view.View;
import android.view.View.OnClickListener;

class ListViewRefreshListener implements OnClickListener {

    final ListViewActivity activity;

    ListViewRefreshListener(ListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.defView.showLoading();
        // Set before loadData so the first page is requested.
        activity.page = 1;
        activity.loadData();
    }
}
