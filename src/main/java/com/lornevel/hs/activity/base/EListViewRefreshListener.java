/*
 * Click handler that shows the main loading view and reloads the expandable list. Unlike the paged
 * list handlers, it does not set a page number.
 */
package com.lornevel.hs.activity.base;

import android.view.View;
import android.view.View.OnClickListener;

class EListViewRefreshListener implements OnClickListener {

    final EListViewActivity activity;

    EListViewRefreshListener(EListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.defView.showLoading();
        activity.loadData();
    }
}
