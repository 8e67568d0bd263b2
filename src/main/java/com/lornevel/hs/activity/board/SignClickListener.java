/*
 * Opens EditActivity for the signature under request code 126, prefilled from the current cover.
 * BoardActivity.onActivityResult then puts the edited text into the header. It reads coverBean, so
 * a cover must already have been loaded.
 */
package com.lornevel.hs.activity.board;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.user.EditActivity;
import com.lornevel.hs.bean.InfoBean;

class SignClickListener implements View.OnClickListener {

    final BoardActivity activity;

    SignClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, EditActivity.class);
        InfoBean infoBean = new InfoBean();
        infoBean.setTag("sign");
        infoBean.setLabel(activity.getString(R.string.label_sign));
        infoBean.setValue(activity.coverBean.getSign());
        intent.putExtra("info", infoBean);
        activity.startActivityForResult(intent, 126);
    }
}
