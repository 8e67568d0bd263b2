/*
 * Opens the author's profile when the name on a board row is tapped, using the same rule as the
 * avatar. ukind 4 goes to CampusHomeActivity with the message's sid as "id", and any other kind
 * goes to UserHomeActivity with its uid.
 */
package com.lornevel.hs.adapter3;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.home.CampusHomeActivity;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.bean.MsgBean;

class NameClickListener implements View.OnClickListener {
    final BoardAdapter adapter;
    final MsgBean bean;

    NameClickListener(BoardAdapter adapter, MsgBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (bean.getUkind() == 4) {
            intent.setClass(adapter.context, CampusHomeActivity.class);
            intent.putExtra("id", bean.getSid());
            adapter.context.startActivity(intent);
        } else {
            intent.setClass(adapter.context, UserHomeActivity.class);
            intent.putExtra("id", bean.getUid());
            adapter.context.startActivity(intent);
        }
    }
}
