/*
 * Forwards every click on its view to focusButtonOnClick on the SchoolTrendsActivity given at
 * construction.
 */
package com.lornevel.hs.activity.school;

import android.view.View;

class FocusButtonClickListener implements View.OnClickListener {
    final SchoolTrendsActivity activity;


    FocusButtonClickListener(SchoolTrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.focusButtonOnClick();
    }
}
