/*
 * Lists the session user's messages through the generic WxtActivity base, using MsgAdapter.
 * onCreate calls loadData, which asks wxtBl for the messages of the session uid. blGetSuccess
 * unwraps the MsgWrapBean list into onLoadDataSuccess. Tapping a child row opens WxtMsgActivity
 * for that message with request code 130.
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
import com.lornevel.hs.adapter.MsgAdapter;
import com.lornevel.hs.adapter.OnChildClickListener;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgWrapBean;

public class WxtMainActivity extends WxtActivity<MsgAdapter> implements
		OnChildClickListener {

	@Override
	public void blGetSuccess(Object bean, String tag) {
		onLoadDataSuccess(((MsgWrapBean) bean).getList());
	}

	@Override
	protected MsgAdapter getAdapter() {
		MsgAdapter adapter = new MsgAdapter(context);
		adapter.setChildClickListener(WxtMainActivity.this);
		return adapter;
	}

	@Override
	protected void loadData() {
		wxtBl.listMessages(manager.getSession().getUid());
	}

	@Override
	public void onChildClick(View view, int groupPosition, int childPosition) {
		// data is indexed by group and then by child, matching the positions the adapter passes to
		// this callback.
		MsgBean msgBean = data.get(groupPosition).get(childPosition);
		Intent intent = new Intent(context, WxtMsgActivity.class);
		intent.putExtra("id", msgBean.getMid());
		intent.putExtra("uid", msgBean.getUid());
		startActivityForResult(intent, 130);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if (manager.getSession().getKind() == 2
				|| manager.getSession().getKind() == 4) {
			getMenuInflater().inflate(R.menu.wxt_main, menu);
		} else {
			getMenuInflater().inflate(R.menu.none, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// Both actions start their screens without expecting a result, unlike row taps, which use
		// startActivityForResult.
		if (id == R.id.action_wxt_my) {
			startActivity(new Intent(context, WxtMyActivity.class));
		} else if (id == R.id.action_send) {
			startActivity(new Intent(context, WxtPostActivity.class));
		} else
			return super.onOptionsItemSelected(item);

		return true;
	}

}
