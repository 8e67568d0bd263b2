/*
 * Toggles the collected state of the shown message on each tap. It flips the flag on the shared
 * message bean and swaps the star icon right away, then sends the matching collect or
 * cancel-collect request for the session user.
 */
package com.lornevel.hs.activity.ai;

import android.util.Log;
import android.view.View;

import com.lornevel.hs.R;

class CollectClickListener implements View.OnClickListener {
    final AiGroupDetailActivity activity;

    CollectClickListener(AiGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("mark", "收藏");
        if (activity.msgBean.getCollectionflag() == 0) {
            activity.msgBean.setCollectionflag(1);
            activity.isShoucang.setImageResource(R.drawable.star_press_big);
            // The third argument is null. The flag and icon are changed before the request is
            // sent, not in response to it, so a tap updates the screen at once.
            activity.msgBl.collect(activity.manager.getSession().getUid(),
                    activity.msgBean.getMid(),
                    null);
        } else {
            activity.msgBean.setCollectionflag(0);
            activity.isShoucang.setImageResource(R.drawable.star_big);
            activity.msgBl.cancelCollect(activity.manager.getSession().getUid(),
                    activity.msgBean.getMid(),
                    null);
        }
    }
}
