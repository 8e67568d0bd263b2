/*
 * Load-more click handler: it shows the footer spinner and calls loadData, keeping whatever page
 * value the activity currently holds.
 */
package com.lornevel.hs.activity.base;

import android.view.View;
import android.view.View.OnClickListener;

class ListViewActivityNewMoreListener implements OnClickListener {

    final ListViewActivityNew activity;

    ListViewActivityNewMoreListener(ListViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.footView.showLoading();
        activity.loadData();
    }
}
