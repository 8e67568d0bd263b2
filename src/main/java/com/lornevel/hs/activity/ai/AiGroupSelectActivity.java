/*
 * Lets the user pick friends from a grouped friend list and returns the choice to the caller. The
 * caller passes a SelectionState in the list extra, along with a type. onCreate loads friends
 * through FriendApi, and blGetSuccess syncs the adapter's checked set and the menu. Group and
 * child clicks toggle the selection, then copy the checked children to the adapter and redraw.
 * Back, home and confirm all end in backSelected, which encodes the chosen users and a summary and
 * finishes with result code 123.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter.CheckableUserAdapter;
import com.lornevel.hs.adapter.OnGroupClickListener;
import com.lornevel.hs.activity.user.AiQuanUserActivity;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.event.SelectionState;
import com.lornevel.hs.request.FriendApi;

import java.util.List;

public class AiGroupSelectActivity extends AiQuanUserActivity<CheckableUserAdapter>
									implements OnGroupClickListener {
	/**
	 * Supplied by the caller and returned in the list extra. Every click handler and backSelected
	 * read it, so the extra must be present.
	 */
	protected SelectionState<UserBean, GroupBean> listSelection;
	protected FriendApi userBl;
	protected MenuItem allItem, confirmItem;
	/**
	 * 1 or 2, default 1; chooses which summary strings backSelected uses.
	 */
	protected int type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNoDataErrorInfo(getString(R.string.label_now_nofriend));
		
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
		listSelection = (SelectionState<UserBean, GroupBean>)intent.getSerializableExtra("list");
		userBl = new FriendApi(context);
		userBl.setDataCallback(this);
		loadData();
	}

	@Override
	protected void loadData() {
		userBl.loadFriendList(manager.getSession().getUid());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select, menu);
		allItem = menu.findItem(R.id.action_all);
		confirmItem = menu.findItem(R.id.action_confirm);
		// Both items stay hidden until setMenuStyle finds data.
		allItem.setVisible(false);
		confirmItem.setVisible(false);
		
		return true;
	}
	
	@Override
	public void onGroupClick(View v, int groupPosition) {
		// Toggling a group needs the data list to find that group's children.
		listSelection.toggleGroup(groupPosition, data);
		((CheckableUserAdapter)adapter).setCheckedChildren(listSelection.getSelected());
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onChildClick(View v, int groupPosition, int childPosition) {
		listSelection.toggleItem(groupPosition, childPosition);
		((CheckableUserAdapter)adapter).setCheckedChildren(listSelection.getSelected());
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backSelected();
		}
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			backSelected();
			return false;
		} else if (itemId == R.id.action_all) {
			toggleSelectAll();
			return true;
		} else if (itemId == R.id.action_confirm) {
			backSelected();
			return false;
		}
		return super.onOptionsItemSelected(item);
	}
	
	protected void backSelected() {
		// This local data shadows the field of the same name, which is reached as this.data.
		String data = "", info = "";
		List<UserBean> list = listSelection.getSelectedItems(this.data);
		if (list.size() > 0) {
			// When everyone is selected, a constant is sent instead of a list of uids.
			if (listSelection.isAllSelected()) {
				if (type == 1) info = getString(R.string.all);
				if (type == 2) info = getString(R.string.label_remind_all);
				data = "TYPE_CONST:ALL_FRD";
			} else {
				if (type == 1) {}
				// Builds TYPE_USER: followed by comma-separated uids and cuts the trailing comma,
				// e.g. uids 7 and 9 give TYPE_USER:7,9. The list is non-empty here, so the cut
				// always removes a comma.
				data = "TYPE_USER:";
				for (UserBean obj : list) {
					data += obj.getUid() + ",";
				}
				data = data.substring(0, data.length() - 1);
				info = list.size() + " " + getString(R.string.label_people);
			}
		} else {
			// With nothing selected, data is empty and info says no one, worded by type.
			if (type == 1) info = getString(R.string.label_zero_people);
			if (type == 2) info = getString(R.string.label_remind_nobody);
			data = "";
		}
		Intent intent = new Intent();
		intent.putExtra("list", listSelection);
		intent.putExtra("data", data);
		intent.putExtra("type", type);
		intent.putExtra("info", info);
		// AiPostActivity acts on result code 123 only for its request 121.
		setResult(123, intent);
		finish();
	}
	
	@Override
	protected CheckableUserAdapter getAdapter() {
		CheckableUserAdapter adapter = new CheckableUserAdapter(context);
		adapter.setGroupClickListener(this);
		return adapter;
	}
	
	@Override
	public void blGetSuccess(Object result, String tag) {
		((CheckableUserAdapter)adapter).setCheckedChildren(listSelection.getSelected());
		super.blGetSuccess(result, tag);
		// setMenuStyle reads data, so it is called after the superclass has handled the result.
		setMenuStyle();
	}
	
	@Override
	protected void search() {
		adapter.filter(keyword);
		adapter.notifyDataSetChanged();
		// Filtering can change the number of groups, so groups are expanded using the count after
		// filtering.
		expandAll(adapter.getGroupCount());
	}

	protected void setMenuStyle() {
		// The menu items are null until onCreateOptionsMenu runs; a result that arrives earlier
		// leaves the menu alone.
		if (allItem != null && confirmItem != null) {
			if (data == null || data.size() == 0) {
				allItem.setVisible(false);
				confirmItem.setVisible(false);
			} else {
				allItem.setVisible(true);
				confirmItem.setVisible(true);
				// The all-selected flag is worked out again from data before the title is chosen.
				listSelection.updateAllSelected(data);
				if (listSelection.isAllSelected()) {
					allItem.setTitle(R.string.action_select_all_undo);
				} else {
					allItem.setTitle(R.string.action_select_all);
				}
			}
		}
	}
	
	protected void toggleSelectAll() {
		// The flag is flipped first and the branch reads the new value: on selects every item in
		// group and data, off clears the whole selection.
		listSelection.setAllSelected(!listSelection.isAllSelected());
		if (listSelection.isAllSelected()) {
			listSelection.selectAll(group, data);
			allItem.setTitle(R.string.action_select_all_undo);
		} else {
			listSelection.clearSelection();
			allItem.setTitle(R.string.action_select_all);
		}
		((CheckableUserAdapter)adapter).setCheckedChildren(listSelection.getSelected());
		adapter.notifyDataSetChanged();
	}
}
