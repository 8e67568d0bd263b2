package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendCircleRequest;

/**
 * Comments on the message "mid". The new comment goes out as a broadcast to the detail screen that
 * "type" names, so it shows at once: "weixiaoyuan" the school message, "weizhuye" the user home
 * message, "aigroup" the circle message.
 */
public class ReplayPostActivity extends ReplayActivity implements PostListener {

    protected FriendCircleRequest msgBl;
    protected String mid;
    protected String type;
    /**
     * Row of the message in the school feed, as a string; only "weixiaoyuan" sends it.
     */
    protected String cId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mid = getIntent().getStringExtra("mid");
        type = getIntent().getStringExtra("type");
        cId = getIntent().getStringExtra("cId");

        msgBl = new FriendCircleRequest(context);
        msgBl.setPostCallback(this);
    }

    @Override
    protected boolean checkSend() {
        if (TextUtils.getTrimmedLength(etText.getText()) == 0) {
            showToast(getString(R.string.label_no_cont));
            return false;
        }
        return true;
    }

    @Override
    protected void send() {
        showLoading(getString(R.string.label_in_post));
        msgBl.comment(manager.getSession().getUid(), mid, etText.getText().toString().trim(), null);
    }

    @Override
    public void blPostFailure(String error, String tag) {
        showToast(error);
    }

    /**
     * The bean from "infocomment" already carries the comment text.
     */
    @Override
    public void blPostSuccess(Object data, String tag, IndexValue index) {
        String action = null;
        if ("weixiaoyuan".equals(type)) {
            action = "com.lornevel.hs.msg.school.replay";
        } else if ("weizhuye".equals(type)) {
            action = "com.lornevel.hs.user.home.detail";
        } else if ("aigroup".equals(type)) {
            action = "com.lornevel.hs.ai.group.detail";
        }
        if (action != null) {
            Intent intent = new Intent(action);
            intent.setPackage(getPackageName());
            intent.putExtra("msg", (MsgRespBean) data);
            sendBroadcast(intent);
        }
        // The school feed counts the new reply on its row.
        if ("weixiaoyuan".equals(type) && !TextUtils.isEmpty(cId)) {
            Intent intent = new Intent("com.lornevel.hs.school.dongtai.list.refresh");
            intent.putExtra("lb", "huifu");
            intent.putExtra("position", Integer.valueOf(cId));
            sendBroadcast(intent);
        }
        hideLoading();
        finish();
    }
}
