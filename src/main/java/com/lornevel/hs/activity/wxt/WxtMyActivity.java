/*
 * Lists the messages the session user posted, through the WxtActivity base with MyMsgAdapter, and
 * reacts to post results. onCreate creates a FriendCircleRequest with this activity as its post
 * callback, then loads through wxtBl.listMyMessages; the results reach blGetSuccess. A post
 * success shows the delete-success toast and reloads the list, and a failure shows the returned
 * message. Tapping a row opens WxtMsgActivity with the message marked as the user's own.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.msg.WxtMsgActivity;
import com.lornevel.hs.activity.msg.WxtPostActivity;
import com.lornevel.hs.adapter.MyMsgAdapter;
import com.lornevel.hs.adapter.OnChildClickListener;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgWrapBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendCircleRequest;

public class WxtMyActivity extends WxtActivity<MyMsgAdapter> implements
		OnChildClickListener, PostListener {
	/**
	 * Created in onCreate; its post results come back through blPostSuccess and blPostFailure.
	 */
	protected FriendCircleRequest msgBl;

	@Override
	public void blGetSuccess(Object bean, String tag) {
		onLoadDataSuccess(((MsgWrapBean) bean).getList());
	}

	@Override
	public void blPostFailure(String msg, String tag) {
		showToast(msg);
	}

	@Override
	public void blPostSuccess(Object bean, String tag, IndexValue value) {
		showToast(getString(R.string.label_del_success));
		// Fetches the list again after the toast, so the deleted entry disappears once the new
		// data arrives.
		loadData();
	}

	@Override
	protected MyMsgAdapter getAdapter() {
		MyMsgAdapter adapter = new MyMsgAdapter(context);
		adapter.setChildClickListener(WxtMyActivity.this);
		return adapter;
	}

	@Override
	protected void loadData() {
		wxtBl.listMyMessages(manager.getSession().getUid());
	}

	@Override
	public void onChildClick(View view, int groupPosition, int childPosition) {
		MsgBean msgBean = data.get(groupPosition).get(childPosition);
		Intent intent = new Intent(context, WxtMsgActivity.class);
		intent.putExtra("id", msgBean.getMid());
		intent.putExtra("uid", msgBean.getUid());
		// The extra that sets this apart from WxtMainActivity's otherwise identical row handler.
		intent.putExtra("mine", true);
		startActivityForResult(intent, 130);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		msgBl = new FriendCircleRequest(context);
		msgBl.setPostCallback((PostListener) WxtMyActivity.this);
		loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.wxt_my, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_send) {
			startActivity(new Intent(context, WxtPostActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
