/*
 * Pull-to-refresh handler for the user home list: a pull down resets paging to page 1 and reloads
 * that list.
 */
package com.lornevel.hs.activity.base;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class PListViewUserHomeRefreshListener implements OnRefreshListener<ListView> {

    final PListViewUserHomeActivity activity;

    PListViewUserHomeRefreshListener(PListViewUserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The order matters: page is set first because loadData uses it to choose what to fetch.
        activity.page = 1;
        activity.loadData();
    }
}
