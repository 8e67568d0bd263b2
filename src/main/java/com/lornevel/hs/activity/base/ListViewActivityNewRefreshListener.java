/*
 * Refresh click handler: it shows the default loading view and sets page back to 1 so that
 * loadData starts over.
 */
package com.lornevel.hs.activity.base;

import android.view.View;
import android.view.View.OnClickListener;

class ListViewActivityNewRefreshListener implements OnClickListener {

    final ListViewActivityNew activity;

    ListViewActivityNewRefreshListener(ListViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.defView.showLoading();
        // Must precede loadData; otherwise the reload would use the last page reached.
        activity.page = 1;
        activity.loadData();
    }
}
