/*
 * On the owner's own album, a click opens the edit screen with an InfoBean tagged "nickname" and
 * waits for its result under request code 125. Clicks from other viewers are ignored.
 */
package com.lornevel.hs.activity.album;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.user.EditActivity;
import com.lornevel.hs.bean.InfoBean;

class NicknameClickListener implements View.OnClickListener {
    final UserAlbumActivity activity;

    NicknameClickListener(UserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.manager.getSession().getUid().equals(activity.id)) {
            Intent intent = new Intent(activity.context, EditActivity.class);
            InfoBean infoBean = new InfoBean();
            infoBean.setTag("nickname");
            // The starting value is the name held in the activity's coverBean, so the field opens
            // with what the header shows.
            infoBean.setValue(activity.coverBean.getName());
            infoBean.setLabel(activity.getString(R.string.label_nickname));
            intent.putExtra("info", infoBean);
            activity.startActivityForResult(intent, 125);
        }
    }
}
