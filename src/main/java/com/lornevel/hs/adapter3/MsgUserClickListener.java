/*
 * Opens UserHomeActivity for the sender of a SplitMsgAdapter message when its avatar is tapped,
 * passing the uid under the "id" extra; unlike the name and logo listeners it never opens a campus
 * page.
 */
package com.lornevel.hs.adapter3;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.bean.MsgBean;

class MsgUserClickListener implements View.OnClickListener {
    final SplitMsgAdapter adapter;
    final MsgBean msg;

    MsgUserClickListener(SplitMsgAdapter adapter, MsgBean msg) {
        this.adapter = adapter;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.setClass(adapter.context, UserHomeActivity.class);
        it.putExtra("id", msg.getUid());
        adapter.context.startActivity(it);
    }
}
