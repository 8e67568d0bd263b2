/*
 * Group-click handler for an expandable list that consumes every group click and ignores its
 * arguments.
 */
package com.lornevel.hs.activity.base;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

class EListViewGroupClickListener implements OnGroupClickListener {

    final EListViewActivity activity;

    EListViewGroupClickListener(EListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so tapping a group header never expands or
        // collapses that group.
        return true;
    }
}
