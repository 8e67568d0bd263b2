/*
 * Opens a profile screen when a message's avatar is tapped. A sender whose ukind is 4 opens
 * CampusHomeActivity with the message's sid, and any other sender opens UserHomeActivity with its
 * uid. Both ids go under the "id" extra, and the activity is started from the adapter's context.
 */
package com.lornevel.hs.adapter3;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.home.CampusHomeActivity;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.bean.MsgBean;

class MsgLogoClickListener implements View.OnClickListener {
    final MsgAdapter adapter;
    final MsgBean msg;

    MsgLogoClickListener(MsgAdapter adapter, MsgBean msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        if (msg.getUkind() == 4) {// 园所用户
            it.setClass(adapter.context, CampusHomeActivity.class);
            it.putExtra("id", msg.getSid());
        }
        else {
            it.setClass(adapter.context, UserHomeActivity.class);
            it.putExtra("id", msg.getUid());
        }
        adapter.context.startActivity(it);
    }
}
