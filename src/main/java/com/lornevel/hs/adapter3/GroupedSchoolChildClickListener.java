/*
 * Forwards a tap on a school row to the adapter's child click listener with the group and child
 * positions captured at bind time; nothing happens when no listener is set.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class GroupedSchoolChildClickListener implements View.OnClickListener {
    final GroupedSchoolAdapter adapter;
    final int groupPosition;
    final int childPosition;

    GroupedSchoolChildClickListener(GroupedSchoolAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.childClickListener) {
            adapter.childClickListener.onChildClick(v, groupPosition, childPosition);
        }
    }
}
