/*
 * Hands EditActivity an InfoBean tagged "nickname" that carries the current name and its label,
 * and waits under request code 125. UserHomeActivity.onActivityResult accepts result code 118 for
 * it and updates the page, the session and the drawer.
 */
package com.lornevel.hs.activity.home;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.user.EditActivity;
import com.lornevel.hs.bean.InfoBean;

/**
 * The owner edits the nickname shown on the page; the new one comes back under 125.
 */
class NicknameEditClickListener implements View.OnClickListener {
    final UserHome activity;

    NicknameEditClickListener(UserHome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InfoBean bean = new InfoBean();
        bean.setTag("nickname");
        bean.setValue(activity.homeBeanHead.getName());
        bean.setLabel(activity.getString(R.string.label_nickname));
        Intent intent = new Intent(activity.context, EditActivity.class);
        intent.putExtra("info", bean);
        activity.startActivityForResult(intent, 125);
    }
}
