/*
 * Switches the detail screen to its like tab. The like row gets the red underline, red text and
 * pressed icon. The comment row goes back to a white background, black text and its plain icon.
 * The shared adapter is then set to mode 1 and told to apply it.
 */
package com.lornevel.hs.activity.ai;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.SplitMsgAdapter;

class LikeTabClickListener implements View.OnClickListener {
    final AiGroupDetail detail;

    LikeTabClickListener(AiGroupDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.zanRl.setBackgroundResource(R.drawable.red_line);

        detail.zanTv.setTextColor(detail.getResources().getColor(R.color.red));
        detail.zanCountTv.setTextColor(detail.getResources().getColor(R.color.red));

        detail.pinglunRl.setBackgroundColor(detail.getResources().getColor(R.color.white));

        detail.pinglunTv.setTextColor(detail.getResources().getColor(R.color.black));
        detail.pinglunCountTv.setTextColor(detail.getResources().getColor(R.color.black));

        detail.zanIb.setImageResource(R.drawable.zan_press_big);
        detail.pinglunIb.setImageResource(R.drawable.pinglun);

        ((SplitMsgAdapter) detail.adapter).mode = 1;
        ((SplitMsgAdapter) detail.adapter).applyMode();
    }
}
