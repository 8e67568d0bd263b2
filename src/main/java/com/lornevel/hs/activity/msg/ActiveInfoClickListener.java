/*
 * Click handler for an ActiveInfoActivity: it shows the loading indicator first, then passes the
 * activity's id and the session uid to activeBl.registerActive.
 */
package com.lornevel.hs.activity.msg;

import android.view.View;

class ActiveInfoClickListener implements View.OnClickListener {

    final ActiveInfoActivity activity;

    ActiveInfoClickListener(ActiveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        activity.activeBl.registerActive(activity.id, activity.manager.getSession().getUid());
    }
}
