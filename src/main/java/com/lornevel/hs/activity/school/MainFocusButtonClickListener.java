/*
 * Forwards every click on its view to focusButtonOnClick on the SchoolTrendsMainActivity passed to
 * the constructor.
 */
package com.lornevel.hs.activity.school;

import android.view.View;

class MainFocusButtonClickListener implements View.OnClickListener {
    final SchoolTrendsMainActivity activity;

    MainFocusButtonClickListener(SchoolTrendsMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusButtonOnClick();
    }
}
