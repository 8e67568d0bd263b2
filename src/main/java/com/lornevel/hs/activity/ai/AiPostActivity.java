/*
 * Writes a circle post and sends it through FriendCircleRequest. The audience is held in groups
 * and kind; onCreate sets groups to the everyone constant, and a result with code 145 replaces it
 * from the first CustomGroupsBean returned. checkSend needs text or a photo plus a non-empty
 * groups, then copies kind, session ids and groups into sendBean. send posts the bean, and on
 * success a broadcast limited to this app carries the new message before the screen closes. A
 * result 123 for request 121 stores a reminder or visibility selection.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

public class AiPostActivity extends AiGroupPostActivity 
		implements  PostListener{

	/**
	 * Audience string sent as sendBean's groups: either a TYPE_CONST: value or TYPE_USER: followed
	 * by uids.
	 */
	protected String groups;
	protected FriendCircleRequest msgBl;
	protected LinearLayout llSee, llRemind;
	protected View vSep;
	protected TextView tvSee, tvRemind, bRemind;

	protected SelectionState<UserBean, GroupBean> seeSelection, remindSelection;

	protected int kind;
	
	protected int[] kindValues;
	protected String[] kindItems;

	protected String id;
	/**
	 * Audience choices from the selector; onCreate starts it with a single all entry.
	 */
	List<CustomGroupsBean> backfilldata = new ArrayList<CustomGroupsBean>();

	@Override
	public void blPostFailure(String msg, String tag) {
		showToast(msg);
	}

	@Override
	public void blPostSuccess(Object result, String tag, IndexValue iv) {
		Intent intent = new Intent();
		intent.setAction("com.lornevel.hs.msg.created");
		// setPackage limits delivery to receivers in this app.
		intent.setPackage(getPackageName());
		intent.putExtra("sendKind", sendBean.getKind());
		// Receivers get the send kind and a message bean built from sendBean and the server reply.
		intent.putExtra("msg", sendBean.getMsgBean((MsgRespBean) result));
		sendBroadcast(intent);
		finish();
	}

	@Override
	protected boolean checkSend() {
		// Text counts only if it is non-blank after trimming; either text or a photo is enough.
		if (TextUtils.getTrimmedLength(etText.getText()) == 0 && !hasLocalPhotos()) {
			showToast(getString(R.string.label_need_word));
		} else {
			if (TextUtils.isEmpty(groups)) {
				showToast(getString(R.string.ai_select_share_to));
			} else {
				// These values are copied only after both checks pass, and they overwrite any
				// groups set on sendBean by the 121 result.
				sendBean.setKind(kind);
				sendBean.setSid(manager.getSession().getSid());
				sendBean.setUid(manager.getSession().getUid());
				sendBean.setGroups(groups);
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected void send() {
		msgBl.sendAiGroupShare(sendBean);
	}
	
	@Override
	protected void prepareSend() {
		sendBean.setText(etText.getText().toString().trim());
	}
	
	protected void initKindDialog() {
	}
	
	@Override
	protected void initView() {
		super.initView();
		((ViewStub)findViewById(R.id.vsBoard)).inflate();
		
		tvSee = (TextView)findViewById(R.id.tvSee);
		llSee = (LinearLayout)findViewById(R.id.llSee);
		tvRemind = (TextView)findViewById(R.id.tvRemind);
		bRemind = (TextView)findViewById(R.id.bRemind);
		llRemind = (LinearLayout)findViewById(R.id.llRemind);
		tvKind = (TextView)findViewById(R.id.tvKind);
		vSep = findViewById(R.id.vSep);
		tvKind.setOnClickListener(new CustomerSelectClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode,  int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result from UserSelectActivity: type 2 sets reminders, anything else sets visibility
		// groups.
		if (resultCode == 123 && requestCode == 121) {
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
		if (resultCode==145) {
			// Only the first entry decides the audience: its id sets kind, groups and the label.
			backfilldata= (ArrayList<CustomGroupsBean>) data.getSerializableExtra("resultdata");
			if (backfilldata!=null && !backfilldata.isEmpty()) {

				Log.i("mark","backfilldata--->"+backfilldata.size());
				CustomGroupsBean cgb=backfilldata.get(0);
				     id=cgb.getId();
				if ("3".equals(id)) {   //局部好友
					// Each listed uid is followed by a comma, e.g. uids 4 and 5 give
					// TYPE_USER:4,5, with the last comma kept.
					kind=1;
					groups="TYPE_USER:";
					for (int i=0;i<cgb.getList().size();i++) {
						groups+=cgb.getList().get(i).getUid()+",";
					}
					tvKind.setText(getString(R.string.label_some_friend));
				}else if ("all".equals(id)) {  //所有人
					kind=0;
					groups="TYPE_CONST:ALL_XAQ";
					tvKind.setText(getString(R.string.title_activity_board));
				}else if ("friend".equals(id)) {  //所有好友
					kind=1;
					groups="TYPE_CONST:ALL_HY";
					tvKind.setText(getString(R.string.label_friend));
				}else if ("own".equals(id)) {  //仅自己
					// Kind 3 with the session uid as the only user.
					kind=3;
					groups="TYPE_USER:"+manager.getSession().getUid();
					tvKind.setText(getString(R.string.label_myself));
				}
				Log.i("mark","选择的ID--->"+id);
				for (CustomGroupsBean cbf:backfilldata) {

				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		seeSelection = new SelectionState<UserBean, GroupBean>();
		remindSelection = new SelectionState<UserBean, GroupBean>();

		msgBl = new FriendCircleRequest(context);
		msgBl.setPostCallback(this);
		
		kindItems = new String[]{
				getString(R.string.label_board_school_friend),
				getString(R.string.label_board_friend),
				getString(R.string.label_board_school),
				getString(R.string.label_board_onlyme)
		};
		kindValues = new int[]{0, 1, 2, 3};
		// The kind extra, default 1, indexes kindValues, so it must be 0 to 3. Kind 2 hides the
		// visibility row, the reminder row and the separator.
		int i = getIntent().getIntExtra("kind", 1);
		sendBean.setKind(kindValues[i]);
		if (i == 2) {
			llSee.setVisibility(View.INVISIBLE);
			llRemind.setVisibility(View.INVISIBLE);
			vSep.setVisibility(View.INVISIBLE);
		}
		
		llRemind.setOnClickListener(new RemindSelectClickListener(this));
		
		// Default audience before any choice, matching the all entry added to backfilldata below.
		groups="TYPE_CONST:ALL_XAQ";
		tvKind.setText(getString(R.string.title_activity_board));
		//默认校园圈 所有人
		CustomGroupsBean cgb1=new CustomGroupsBean();
		cgb1.setId("all");
		cgb1.setName("");
		cgb1.setGroupSelect(true);
		cgb1.setCount(0);
		cgb1.setList(new ArrayList<CustomGroupsUserBean>());
		backfilldata.add(cgb1);

		initKindDialog();
	}
}
