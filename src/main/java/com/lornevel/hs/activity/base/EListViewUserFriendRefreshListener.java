/*
 * Click handler that shows the friend screen's loading view and reloads its data, with no page
 * reset.
 */
package com.lornevel.hs.activity.base;

import android.view.View;
import android.view.View.OnClickListener;

class EListViewUserFriendRefreshListener implements OnClickListener {

    final EListViewUserFriendActivity activity;

    EListViewUserFriendRefreshListener(EListViewUserFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.defView.showLoading();
        activity.loadData();
    }
}
