/*
 * Toggles the message body between folded and fully shown each time the expand button is pressed.
 * The activity's showContentType flag records whether the body is currently expanded, and the
 * button label is switched to match.
 */
package com.lornevel.hs.activity.wxt;

import android.text.TextUtils;
import android.view.View;

import com.lornevel.hs.R;

class WxtMsgInfoFoldClickListener implements View.OnClickListener {
    final WxtMsgInfoFoldTask task;

    WxtMsgInfoFoldClickListener(WxtMsgInfoFoldTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // If the body is expanded, fold it back to 14 lines with an ellipsis at the end; otherwise
        // raise the limit to 1000 lines and clear the ellipsis so the full text shows.
        if (task.activity.showContentType) {
            task.activity.showContentType = false;
            task.activity.showContent.setText(task.activity.getString(R.string.label_expand));
            task.activity.tvContent.setMaxLines(14);
            task.activity.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            task.activity.showContentType = true;
            task.activity.showContent.setText(task.activity.getString(R.string.label_shou));
            task.activity.tvContent.setMaxLines(1000);
            task.activity.tvContent.setEllipsize(null);
        }
    }
}
