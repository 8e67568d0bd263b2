/*
 * Search-button handler that copies the search field's text into keyword and triggers the
 * activity's search.
 */
package com.lornevel.hs.activity.base;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

class ListViewActivityNewSearchListener implements OnClickListener {

    final ListViewActivityNew activity;

    ListViewActivityNewSearchListener(ListViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CharSequence text = activity.etSearch.getText();
        // TextUtils.isEmpty is true for both null and zero-length text, so either one leaves the
        // previous search as it was.
        if (!TextUtils.isEmpty(text)) {
            activity.keyword = text.toString();
            activity.search();
        }
    }
}
