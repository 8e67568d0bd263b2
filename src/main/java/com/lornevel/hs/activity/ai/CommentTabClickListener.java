/*
 * Switches the detail screen to its comment tab. The comment row gets the red underline and red
 * text, and its icon switches to the pressed image. The like row goes back to a white background
 * with black text and its plain icon. The shared adapter is then set to mode 2 and told to apply
 * it.
 */
package com.lornevel.hs.activity.ai;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.SplitMsgAdapter;

class CommentTabClickListener implements View.OnClickListener {
    final AiGroupDetail detail;

    CommentTabClickListener(AiGroupDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.pinglunRl.setBackgroundResource(R.drawable.red_line);

        detail.pinglunTv.setTextColor(detail.getResources().getColor(R.color.red));
        detail.pinglunCountTv.setTextColor(detail.getResources().getColor(R.color.red));

        detail.zanRl.setBackgroundColor(detail.getResources().getColor(R.color.white));

        detail.zanTv.setTextColor(detail.getResources().getColor(R.color.black));
        detail.zanIb.setImageResource(R.drawable.zan_big);

        detail.zanCountTv.setTextColor(detail.getResources().getColor(R.color.black));

        // Both icons are set on every click, so repeated clicks leave the same state.
        detail.pinglunIb.setImageResource(R.drawable.pinglun_press);

        ((SplitMsgAdapter) detail.adapter).mode = 2;
        ((SplitMsgAdapter) detail.adapter).applyMode();
    }
}
