package com.lornevel.hs.activity.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches as the text changes; an emptied field searches with "" and brings the whole list back.
 */
class SearchTextWatcher implements TextWatcher {

    final EListViewActivity activity;

    SearchTextWatcher(EListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.keyword = s.toString();
        activity.search();
        activity.setAssortView();
    }
}
