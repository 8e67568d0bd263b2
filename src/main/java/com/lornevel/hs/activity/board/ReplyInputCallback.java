/*
 * Takes the text from the board's reply input for one message and sends it as a comment on that
 * message's mid. The saved position travels in an IndexValue so blPostSuccess can add the reply to
 * the right item, and empty text only shows a toast.
 */
package com.lornevel.hs.activity.board;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.view.SendListener;

class ReplyInputCallback implements SendListener {

    final BoardActivity activity;
    final MsgBean bean;
    final int position;

    ReplyInputCallback(BoardActivity activity, MsgBean bean, int position) {
        this.activity = activity;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onSend(String text) {
        //评论文本
        if ("".equals(text)) activity.showToast(activity.getString(R.string.label_no_cont));
        else {
            String cid = bean.getMid();
            activity.msgBl.comment(activity.manager.getSession().getUid(),
                    cid, text, new IndexValue(position));

        }
    }
}
