/*
 * Lists the signed-in user's notices and opens the message each one points to. onCreate sets up a
 * FriendCircleRequest, shows the loading state and starts the first fetch for the session uid. The
 * wrapped list in the reply goes to the list base. Tapping a row opens BoardMsgActivity with the
 * row's pmid as its "id" extra.
 */
package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.NoticeAdapter;
import com.lornevel.hs.activity.base.ListViewActivity;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgWrapBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.FriendCircleRequest;

public class NoticeActivity extends ListViewActivity<MsgBean, NoticeAdapter> 
		implements ItemClickListener, GetListener {
	
	protected FriendCircleRequest msgBl;

	@Override
	protected void initVar() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		msgBl = new FriendCircleRequest(context);
		msgBl.setDataCallback(this);
		
		showLoading(); 
		loadData();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.none, menu);
		return true;
	}

	@Override
	protected View getHeaderView() {
		// There is no header, so the list shows only notices.
		return null;
	}
	
	@Override
	protected NoticeAdapter getAdapter() {
		NoticeAdapter adapter = new NoticeAdapter(context);
		adapter.setItemClickListener(this);
		return adapter;
	}
	
	@Override
	public void blGetSuccess(Object result, String tag) {
		MsgWrapBean bean = (MsgWrapBean) result;
		onLoadDataSuccess(bean.getList());
	}
	
	@Override
	public void blGetFailure(String error, String tag) {
		showToast(error);
		onLoadDataFailure(error);
	}

	@Override
	public void onItemClick(View view, int position) {
		MsgBean bean = data.get(position);
		Intent intent = new Intent(context, BoardMsgActivity.class);
		// The row's pmid, not the notice's own id, picks the message to open.
		intent.putExtra("id", bean.getPmid());
		startActivity(intent);
	}
	
	@Override 
	protected void loadData() {
		msgBl.fetchMessages(manager.getSession().getUid());
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();
		// action_settings is reported as handled with no action; every other item goes to the base
		// class.
		if (id != R.id.action_settings) {
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
}
