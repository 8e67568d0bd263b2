/*
 * Pull-to-refresh handler for an expandable list. A pull calls loadData directly, without touching
 * any page number as the list handlers do.
 */
package com.lornevel.hs.activity.base;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class PEListViewRefreshListener implements OnRefreshListener<ExpandableListView> {

    final PEListViewActivity activity;

    PEListViewRefreshListener(PEListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // No page reset happens here, so loadData is relied on to load the whole list again.
        activity.loadData();
    }
}
