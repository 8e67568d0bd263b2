package com.lornevel.hs.activity.video;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.view.ListDialog;

/**
 * 科目选择: opens the subject list with the current subject checked.
 */
class SubjectSelectClickListener implements View.OnClickListener {

    final VideoFindActivity owner;

    SubjectSelectClickListener(VideoFindActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The button tag holds the chosen index; an untagged button opens with nothing checked.
        Object tag = owner.bKind.getTag();
        ListDialog dialog = new ListDialog(owner.context, R.style.DialogStyle);
        dialog.setItemsWithSelection(owner.totalListname, tag == null ? 999 : (Integer) tag,
                new SubjectSelectListener(this));
        dialog.show();
    }
}
