/*
 * Pull-to-refresh listener for the given activity: each pull sets its page back to 1 and then asks
 * it to load data again, so the list restarts from the first page.
 */
package com.lornevel.hs.activity.base;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新时，重置页数并重新加载数据
 */
class AddFriendRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ListView> {
	final AddFriendListViewActivity activity;

	AddFriendRefreshListener(AddFriendListViewActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.loadData();
    }
}
