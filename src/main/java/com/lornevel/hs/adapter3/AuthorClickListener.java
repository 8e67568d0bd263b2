/*
 * Opens a profile screen when a board message's avatar is tapped. Authors with ukind 4 open
 * CampusHomeActivity with the message's sid, and every other kind opens UserHomeActivity with its
 * uid; both pass the value as the "id" extra.
 */
package com.lornevel.hs.adapter3;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.home.CampusHomeActivity;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.bean.MsgBean;

class AuthorClickListener implements View.OnClickListener {
    final BoardAdapter adapter;
    final MsgBean bean;

    AuthorClickListener(BoardAdapter adapter, MsgBean bean) {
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
