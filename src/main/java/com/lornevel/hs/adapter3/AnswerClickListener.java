/*
 * Handles a tap on one reply inside a board message. When the reply's uid matches the session's
 * uid, it opens a ConfirmDialog offering deletion. Confirming passes control to
 * DeleteConfirmListener with both indexes; taps on other users' replies do nothing.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.view.ConfirmDialog;

class AnswerClickListener implements ItemClickListener {
    final BoardAdapter adapter;
    final MsgBean bean;
    final int position;

    AnswerClickListener(BoardAdapter adapter, MsgBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, final int position) {
        MsgBean msg = bean.getAnswers().get(position);

        if (SessionManager.getInstance().getSession().getUid().equals(msg.getUid())) {
            ConfirmDialog dialog = new ConfirmDialog(adapter.context, R.style.DialogStyle);
            dialog.setTitleText(adapter.context.getString(R.string.notice));
            dialog.setInfo(adapter.context.getString(R.string.label_del_msg));
            dialog.setConfirmButton(adapter.context.getString(R.string.label_del), new DeleteConfirmListener(this, position));
            dialog.show();
        }
    }
}
