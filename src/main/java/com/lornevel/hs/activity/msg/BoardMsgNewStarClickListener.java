/*
 * Toggles the collection state of a message shown in BoardMsgActivityNew. Guests only get a notice
 * toast; otherwise the flag and star icon are flipped at once and the matching collect or
 * cancelCollect request is sent for msgBean's mid.
 */
package com.lornevel.hs.activity.msg;

import android.util.Log;
import android.view.View;

import com.lornevel.hs.R;

class BoardMsgNewStarClickListener implements View.OnClickListener {

    final BoardMsgActivityNew activity;

    BoardMsgNewStarClickListener(BoardMsgActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("mark", "收藏");


        if (activity.manager.isGuest()) {
            activity.showToast(activity.getResources().getString(R.string.label_visit_notify));
        } else {
            // The local flag and icon change before the request goes out, so the screen shows the
            // new state immediately; collectionflag 0 means not collected, and any other value
            // takes the cancel branch.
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
}
