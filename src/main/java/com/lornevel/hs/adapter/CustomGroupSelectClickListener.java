package com.lornevel.hs.adapter;

import android.view.View;

/**
 * Forwards a tap on a group header's select icon to the adapter's groupSelectListener. It passes
 * the whole header view captured at bind time, not the tapped icon, along with the group position.
 */
class CustomGroupSelectClickListener implements View.OnClickListener {

    final CustomGroupsAdapter adapter;
    final View groupView;
    final int groupPosition;

    CustomGroupSelectClickListener(CustomGroupsAdapter adapter, View groupView, int groupPosition) {
        this.adapter = adapter;
        this.groupView = groupView;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {

        if (adapter.groupSelectListener != null) {
            adapter.groupSelectListener.onGroupSelect(groupView, groupPosition);
        }
    }

}
