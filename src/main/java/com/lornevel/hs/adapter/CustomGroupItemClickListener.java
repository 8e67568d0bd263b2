package com.lornevel.hs.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a tap on a cell of one group's member grid. It passes the cell position as the child
 * position, together with the group position captured at bind time, to the adapter's
 * groupItemClickListener when one is set.
 */
class CustomGroupItemClickListener implements AdapterView.OnItemClickListener {
    final CustomGroupsAdapter adapter;
    final int groupPosition;

    CustomGroupItemClickListener(CustomGroupsAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (adapter.groupItemClickListener != null) {
            adapter.groupItemClickListener.onClick(view, groupPosition, position);
        }

    }
}
