/*
 * On the owner's own album, a click opens the edit screen with an InfoBean tagged "sign" and waits
 * for its result under request code 126. Clicks from other viewers are ignored.
 */
package com.lornevel.hs.activity.album;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.user.EditActivity;
import com.lornevel.hs.bean.InfoBean;

class SignClickListener implements View.OnClickListener {
    final UserAlbumActivity activity;

    SignClickListener(UserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.manager.getSession().getUid().equals(activity.id)) {
            Intent intent = new Intent(activity.context, EditActivity.class);
            InfoBean infoBean = new InfoBean();
            infoBean.setTag("sign");
            // The starting value is the sign held in the activity's coverBean.
            infoBean.setValue(activity.coverBean.getSign());
            infoBean.setLabel(activity.getString(R.string.label_sign));
            intent.putExtra("info", infoBean);
            activity.startActivityForResult(intent, 126);
        }
    }
}
