/*
 * Opens EditActivity for the nickname under request code 125, prefilled with the name from the
 * current cover. BoardActivity.onActivityResult then writes the edited value to the session. It
 * reads coverBean, so it relies on a first page having supplied a cover.
 */
package com.lornevel.hs.activity.board;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.user.EditActivity;
import com.lornevel.hs.bean.InfoBean;

class NicknameClickListener implements View.OnClickListener {

    final BoardActivity activity;

    NicknameClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, EditActivity.class);
        InfoBean infoBean = new InfoBean();
        infoBean.setTag("nickname");
        infoBean.setLabel(activity.getString(R.string.label_nickname));
        infoBean.setValue(activity.coverBean.getName());
        intent.putExtra("info", infoBean);
        activity.startActivityForResult(intent, 125);
    }
}
