package com.lornevel.hs.activity.sys;

import android.view.View;
import android.widget.AdapterView;

/**
 * A folder picked in the folder list is shown in the grid.
 */
class FolderClickListener implements AdapterView.OnItemClickListener {
    final SysChoicePicActivity activity;

    FolderClickListener(SysChoicePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectFolder(position);
    }
}
