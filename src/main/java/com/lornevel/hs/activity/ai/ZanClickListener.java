/*
 * Toggles the like on the shown message. The bean's zanflag decides whether a praise or an
 * unpraise request is sent for the session user.
 */
package com.lornevel.hs.activity.ai;

import android.util.Log;
import android.view.View;

class ZanClickListener implements View.OnClickListener {
    final AiGroupDetailActivity activity;

    ZanClickListener(AiGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.i("mark", "点击赞");
        // The like button is disabled before the request, so later taps are ignored until other
        // code enables it. The zanflag itself is not changed in this listener.
        activity.isZan.setEnabled(false);
        if (activity.msgBean.getZanflag() == 0) {

            activity.msgBl.praise(activity.manager.getSession().getUid(),
                    activity.msgBean.getMid(),
                    null);
        } else {
            activity.msgBl.unpraise(activity.manager.getSession().getUid(),
                    activity.msgBean.getMid(),
                    null);
        }
    }
}
