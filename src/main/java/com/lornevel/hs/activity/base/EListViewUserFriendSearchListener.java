/*
 * Search-button handler for the friend list. It saves non-empty search text as the keyword, runs
 * search and then calls setAssortView.
 */
package com.lornevel.hs.activity.base;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

class EListViewUserFriendSearchListener implements OnClickListener {

    final EListViewUserFriendActivity activity;

    EListViewUserFriendSearchListener(EListViewUserFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CharSequence text = activity.etSearch.getText();
        // Null or empty input does nothing, so the earlier keyword, results and setAssortView
        // state all stay as they were.
        if (!TextUtils.isEmpty(text)) {
            activity.keyword = text.toString();
            activity.search();
            activity.setAssortView();
        }
    }
}
