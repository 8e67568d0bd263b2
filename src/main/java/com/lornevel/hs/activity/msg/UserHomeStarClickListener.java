/*
 * Star toggle for UserHomeMsgActivity. It flips collectionflag and the star icon at once, then
 * sends collect or cancelCollect for msgBean's mid; unlike the board version, it makes no guest
 * check.
 */
package com.lornevel.hs.activity.msg;

import android.util.Log;
import android.view.View;

import com.lornevel.hs.R;

class UserHomeStarClickListener implements View.OnClickListener {

    final UserHomeMsgActivity activity;

    UserHomeStarClickListener(UserHomeMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("mark", "收藏");
        // 0 means not collected; any nonzero value takes the cancel branch.
        if (activity.msgBean.getCollectionflag() == 0) {
            activity.msgBean.setCollectionflag(1);
            activity.isShoucang.setImageResource(R.drawable.star_press_big);
            activity.msgBl.collect(activity.manager.getSession().getUid(), activity.msgBean.getMid(), null);
        } else {
            activity.msgBean.setCollectionflag(0);
            activity.isShoucang.setImageResource(R.drawable.star_big);
            activity.msgBl.cancelCollect(activity.manager.getSession().getUid(), activity.msgBean.getMid(), null);
        }
    }
}
