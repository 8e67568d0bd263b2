/*
 * Search-button handler for the expandable list. For non-empty text, it stores the text as the
 * keyword, runs search and then calls setAssortView, in that order.
 */
package com.lornevel.hs.activity.base;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

class EListViewSearchListener implements OnClickListener {

    final EListViewActivity activity;

    EListViewSearchListener(EListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CharSequence text = activity.etSearch.getText();
        // Blank input returns at once, so search and setAssortView are both skipped.
        if (!TextUtils.isEmpty(text)) {
            activity.keyword = text.toString();
            activity.search();
            activity.setAssortView();
        }
    }
}
