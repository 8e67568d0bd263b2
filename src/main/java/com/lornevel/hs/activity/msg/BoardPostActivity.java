package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.CustomGroupsBean;
import com.lornevel.hs.bean.CustomGroupsUserBean;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.event.SelectionState;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendCircleRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Composes a post for the friend board (kind 1) or the school board (kind 2). The audience, who
 * can see it and whom to remind are chosen on their own screens; the post goes out as infopublish.
 */
public class BoardPostActivity extends PostActivity implements PostListener {

    protected FriendCircleRequest msgBl;
    protected LinearLayout llSee, llRemind;
    protected View vSep;
    protected TextView tvSee, tvRemind, bRemind;

    protected SelectionState<UserBean, GroupBean> seeSelection, remindSelection;

    /**
     * The audience last chosen on AiCustomerActivity, handed back to it to show the choice.
     */
    List<CustomGroupsBean> backfilldata = new ArrayList<CustomGroupsBean>();

    @Override
    public void blPostFailure(String error, String tag) {
        showToast(error);
    }

    @Override
    public void blPostSuccess(Object result, String tag, IndexValue iv) {
        // The open boards put the new post at the top of their lists.
        Intent intent = new Intent();
        intent.setAction("com.lornevel.hs.msg.created");
        intent.setPackage(getPackageName());
        intent.putExtra("sendKind", sendBean.getSendKind());
        intent.putExtra("msg", sendBean.getMsgBean((MsgRespBean) result));
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected boolean checkSend() {
        if (TextUtils.getTrimmedLength(etText.getText()) == 0 && !hasLocalPhotos()) {
            showToast(getString(R.string.label_need_word));
            return false;
        }
        return true;
    }

    @Override
    protected void prepareSend() {
        sendBean.setText(etText.getText().toString().trim());
    }

    @Override
    protected void send() {
        msgBl.publishInfo(sendBean);
    }

    @Override
    protected void initView() {
        super.initView();
        ((ViewStub) findViewById(R.id.vsBoard)).inflate();

        tvSee = (TextView) findViewById(R.id.tvSee);
        llSee = (LinearLayout) findViewById(R.id.llSee);
        tvRemind = (TextView) findViewById(R.id.tvRemind);
        bRemind = (TextView) findViewById(R.id.bRemind);
        llRemind = (LinearLayout) findViewById(R.id.llRemind);
        tvKind = (TextView) findViewById(R.id.tvKind);
        vSep = findViewById(R.id.vSep);

        tvKind.setOnClickListener(new AiCustomerClickListener(this));
        llSee.setOnClickListener(new WhoSeeClickListener(this));
        llRemind.setOnClickListener(new WhoRemindClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UserSelectActivity answers both pickers; its "type" tells which one (2 is remind).
        if (requestCode == 121 && resultCode == 123) {
            if (data.getIntExtra("type", 1) == 2) {
                remindSelection = (SelectionState<UserBean, GroupBean>) data.getSerializableExtra("list");
                bRemind.setText(data.getStringExtra("info"));
                sendBean.setReminds(data.getStringExtra("data"));
            } else {
                seeSelection = (SelectionState<UserBean, GroupBean>) data.getSerializableExtra("list");
                tvSee.setText(data.getStringExtra("info"));
                sendBean.setGroups(data.getStringExtra("data"));
            }
        }
        if (requestCode == 145 && resultCode == 145) {
            backfilldata = (ArrayList<CustomGroupsBean>) data.getSerializableExtra("resultdata");
            if (backfilldata != null && !backfilldata.isEmpty()) {
                setAudience(backfilldata.get(0));
            }
        }
    }

    /**
     * Turns the chosen audience group into the post's kind and groups: some friends (id "3"),
     * everyone ("all"), all friends ("friend") or only the author ("own").
     */
    protected void setAudience(CustomGroupsBean group) {
        String id = group.getId();
        int kind;
        String groups;
        if ("3".equals(id)) {
            kind = 1;
            StringBuilder uids = new StringBuilder("TYPE_USER:");
            for (CustomGroupsUserBean user : group.getList()) {
                uids.append(user.getUid()).append(",");
            }
            groups = uids.toString();
            tvKind.setText(getString(R.string.label_some_friend));
        } else if ("all".equals(id)) {
            kind = 0;
            groups = "TYPE_CONST:ALL_XAQ";
            tvKind.setText(getString(R.string.title_activity_board));
        } else if ("friend".equals(id)) {
            kind = 1;
            groups = "TYPE_CONST:ALL_HY";
            tvKind.setText(getString(R.string.label_friend));
        } else if ("own".equals(id)) {
            kind = 3;
            groups = "TYPE_USER:" + manager.getSession().getUid();
            tvKind.setText(getString(R.string.label_myself));
        } else {
            return;
        }
        sendBean.setKind(kind);
        sendBean.setSendKind(kind);
        sendBean.setGroups(groups);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seeSelection = new SelectionState<UserBean, GroupBean>();
        remindSelection = new SelectionState<UserBean, GroupBean>();

        msgBl = new FriendCircleRequest(context);
        msgBl.setPostCallback(this);

        // publishInfo sends sendKind and clears groups and reminds by kind, so both are set.
        int kind = getIntent().getIntExtra("kind", 1);
        sendBean.setKind(kind);
        sendBean.setSendKind(kind);
        if (kind == 2) {
            // A school board post reaches the whole school: no one to pick.
            tvKind.setText(getString(R.string.label_board_school));
            llSee.setVisibility(View.GONE);
            llRemind.setVisibility(View.GONE);
            vSep.setVisibility(View.GONE);
        } else {
            // The friend board starts with all friends as the audience.
            CustomGroupsBean friends = new CustomGroupsBean();
            friends.setId("friend");
            friends.setName("");
            friends.setGroupSelect(true);
            friends.setCount(0);
            friends.setList(new ArrayList<CustomGroupsUserBean>());
            backfilldata.add(friends);
            setAudience(friends);
        }
    }
}
