/*
 * Publishes a post to the campus feed. onCreate reads the "kind" extra to set the send kind, and
 * for kind 2 hides the rows for choosing who sees and who is reminded. onActivityResult takes the
 * picker's result into either the remind or the see state and copies its "data" string into
 * sendBean. checkSend, prepareSend and send validate the text, store it and hand sendBean to
 * FriendCircleRequest. The request reports back through the PostListener methods: on success a
 * broadcast limited to this app carries the new message before the screen closes.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.event.SelectionState;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendCircleRequest;

/**
 * 校园动态发表activity
 *
 */
public class SchoolPostActivity extends ScPostActivity implements PostListener {
    protected String[] kindItems;
    protected int[] kindValues;
    protected LinearLayout llRemind;
    protected LinearLayout llSee;

    protected SelectionState<UserBean, GroupBean> remindSelection;
    protected SelectionState<UserBean, GroupBean> seeSelection;
    protected TextView tvRemind;
    protected TextView tvSee;
    protected View vSep;

    protected FriendCircleRequest msgBl;

    @Override
    public void blPostFailure(String error, String tag) {
        showToast(error);
    }

    @Override
    public void blPostSuccess(Object data, String tag, IndexValue index) {
        // The "com.lornevel.hs.msg.created" action is one SchoolTrendsActivity listens for, so an
        // open feed can pick up the new post before this screen closes.
        final Intent intent = new Intent();
        intent.setAction("com.lornevel.hs.msg.created");
        // Setting the package means only receivers inside this app get the broadcast.
        intent.setPackage(getPackageName());
        intent.putExtra("sendKind", sendBean.getSendKind());
        // The result is cast to MsgRespBean, so a callback with any other data type would throw
        // ClassCastException here.
        intent.putExtra("msg", sendBean.getMsgBean((MsgRespBean) data));
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected boolean checkSend() {
        // getTrimmedLength ignores leading and trailing whitespace, so text of only spaces counts
        // as empty. A post with photos and no text still passes.
        if (TextUtils.getTrimmedLength(etText.getText()) == 0 && !hasLocalPhotos()) {
            showToast(getString(R.string.label_need_word));
            return false;
        } else
            return true;
    }

    @Override
    protected void initView() {
        super.initView();
        ((ViewStub) findViewById(R.id.vsBoard)).inflate();
        tvSee = (TextView) findViewById(R.id.tvSee);
        llSee = (LinearLayout) findViewById(R.id.llSee);
        tvRemind = (TextView) findViewById(R.id.tvRemind);
        llRemind = (LinearLayout) findViewById(R.id.llRemind);
        vSep = findViewById(R.id.vSep);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 123 is handled, so a cancelled picker keeps the earlier selection and
        // labels.
        if (resultCode != 123)
            return;

        if (requestCode == 121) {
            // A missing "type" extra defaults to 1, so it is treated as the see-selection branch.
            int type = data.getIntExtra("type", 1);

            if (type == 2) { // remind
                // The whole selection state is replaced, the label shows the picker's "info" text,
                // and the "data" string is stored on sendBean.
                remindSelection = (SelectionState<UserBean, GroupBean>) data
                        .getSerializableExtra("list");
                tvRemind.setText(data.getStringExtra("info"));
                sendBean.setReminds(data.getStringExtra("data"));
            } else {  // see
                seeSelection = (SelectionState<UserBean, GroupBean>) data
                        .getSerializableExtra("list");
                tvSee.setText(data.getStringExtra("info"));
                sendBean.setGroups(data.getStringExtra("data"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both selections start empty, so they are non-null before any picker result arrives.
        seeSelection = new SelectionState<>();
        remindSelection = new SelectionState<>();

        msgBl = new FriendCircleRequest(context);
        // Results of publish come back through blPostSuccess or blPostFailure on this activity.
        msgBl.setPostCallback(this);

        kindItems = new String[]{
                getString(R.string.label_board_school_friend),
                getString(R.string.label_board_friend),
                getString(R.string.label_board_school), getString(R.string.label_board_onlyme)
        };
        // Each value equals its index, so kindValues[kind] == kind. A "kind" extra outside 0..3
        // throws ArrayIndexOutOfBoundsException. The default is 1.
        kindValues = new int[]{0, 1, 2, 3};

        int kind = getIntent().getIntExtra("kind", 1);
        sendBean.setSendKind(kindValues[kind]);

        // Kind 2 is the third entry, label_board_school. INVISIBLE hides the rows but keeps their
        // space in the layout.
        if (kind == 2) {
            llSee.setVisibility(View.INVISIBLE);
            llRemind.setVisibility(View.INVISIBLE);
            vSep.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void prepareSend() {
        // The stored text is trimmed, which matches the trimmed length checkSend tests.
        sendBean.setText(etText.getText().toString().trim());
    }

    @Override
    protected void send() {
        msgBl.publish(sendBean);
    }
}
