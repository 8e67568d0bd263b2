/*
 * Shows the tab popup at the top, anchored to the title bar. Its vertical offset of 75dp is
 * converted to pixels for the device density.
 */
package com.lornevel.hs.activity.ai;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final AiGroupActivity activity;

    TitleClickListener(AiGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("mark", "标题点击,ll...");
        activity.pop.showAtLocation(activity.titleLl, Gravity.TOP, 0,
                AiGroupActivity.dip2px(activity.getApplicationContext(), 75f));
    }
}
