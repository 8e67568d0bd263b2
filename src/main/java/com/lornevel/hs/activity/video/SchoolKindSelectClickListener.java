package com.lornevel.hs.activity.video;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ListDialog;

/**
 * 学校性质选择: opens the school-kind list with the current choice checked.
 */
class SchoolKindSelectClickListener implements View.OnClickListener {

    final VideoFindActivity owner;

    SchoolKindSelectClickListener(VideoFindActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The button tag holds the chosen index; an untagged button opens with nothing checked.
        Object tag = owner.bSkind.getTag();
        ListDialog dialog = new ListDialog(owner.context, R.style.DialogStyle);
        dialog.setItemsWithSelection(owner.schoolKindItems, tag == null ? 999 : (Integer) tag,
                new SchoolKindSelectListener(this));
        dialog.show();
    }
}
