/*
 * Handles a tap on a campus page's linked row by starting TgDetailActivity through the adapter's
 * context, with the bean's Tgid as "id" and its Tgtitle as "title".
 */
package com.lornevel.hs.pager;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.msg.TgDetailActivity;
import com.lornevel.hs.bean.CampusBean;

class CampusTgClickListener implements View.OnClickListener {
    final CampusAdapter adapter;
    /**
     * This is the bean captured when the page was bound.
     */
    final CampusBean bean;

    CampusTgClickListener(CampusAdapter adapter, CampusBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, TgDetailActivity.class);
        intent.putExtra("id", bean.getTgid());
        intent.putExtra("title", bean.getTgtitle());
        adapter.context.startActivity(intent);
    }
}
