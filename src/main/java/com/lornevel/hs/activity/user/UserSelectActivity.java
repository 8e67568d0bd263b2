/*
 * Lets the user pick friends from a grouped list and hands the pick back. Group, child and
 * select-all taps change the SelectionState passed in the intent, and its selected set is pushed
 * into the adapter before each redraw. backSelected turns the selection into a summary and a data
 * code, returns them with the state and type under code 123, and finishes.
 */
package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter.CheckableUserAdapter;
import com.lornevel.hs.adapter.OnGroupClickListener;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.event.SelectionState;

import java.util.List;

public class UserSelectActivity extends UserActivity<CheckableUserAdapter> implements OnGroupClickListener {
    /**
     * These menu items stay null until onCreateOptionsMenu runs, which setMenuStyle guards
     * against.
     */
    protected MenuItem allItem;
    protected MenuItem confirmItem;
    /**
     * Read from the intent with default 1; values 1 and 2 pick the wording of the result summary.
     */
    protected int type;
    /**
     * Comes in under the extra list and goes back under the same key, so the caller can reopen the
     * screen with the same picks.
     */
    protected SelectionState<UserBean, GroupBean> listSelection;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSearchView(false);
        // 定位
        initAssortView(false);

        // 错误信息
        setNoDataErrorInfo(getString(R.string.label_now_nofriend));

        // 加载数据
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        listSelection = (SelectionState<UserBean, GroupBean>) intent.getSerializableExtra("list");
        setTitle(intent.getStringExtra("title"));
        loadData();
    }

    @Override protected CheckableUserAdapter getAdapter() {
        CheckableUserAdapter sa = new CheckableUserAdapter(context);
        sa.setGroupClickListener(this);
        return sa;
    }

    @Override protected void search() {
        adapter.filter(keyword);
        adapter.notifyDataSetChanged();
        expandAll(adapter.getGroupCount());
    }

    @Override public void onGroupClick(View v, int groupPosition) {
        // A group tap toggles every friend of that group at once, using data for its members.
        listSelection.toggleGroup(groupPosition, data);
        adapter.setCheckedChildren(listSelection.getSelected());
        adapter.notifyDataSetChanged();
    }

    @Override public void onChildClick(View v, int groupPosition, int childPosition) {
        listSelection.toggleItem(groupPosition, childPosition);
        adapter.setCheckedChildren(listSelection.getSelected());
        adapter.notifyDataSetChanged();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select, menu);
        allItem = menu.findItem(R.id.action_all);
        confirmItem = menu.findItem(R.id.action_confirm);
        // Both items stay hidden until friends are listed; the list may come before the menu.
        setMenuStyle();
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home and confirm both leave through backSelected, so either one returns the current
        // selection.
        if (id == android.R.id.home) {
            backSelected();
            return false;
        }
        if (id == R.id.action_all) {
            toggleSelectAll();
            return true;
        }

        if (id == R.id.action_confirm) {
            backSelected();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void blGetSuccess(Object result, String tag) {
        // Checked state reaches the adapter before the base class handles the loaded list;
        // setMenuStyle then runs with the list in data.
        adapter.setCheckedChildren(listSelection.getSelected());
        super.blGetSuccess(result, tag);
        setMenuStyle();
    }

    protected void setMenuStyle() {
        if (allItem == null || confirmItem == null) {
            return;
        }
        if (data == null || data.size() == 0) {
            allItem.setVisible(false);
            confirmItem.setVisible(false);
            return;
        }
        // With friends listed, both the select-all toggle and confirm show.
        allItem.setVisible(true);
        confirmItem.setVisible(true);
        // The all-selected flag is recomputed from data so that the toggle title matches picks
        // made one by one.
        listSelection.updateAllSelected(data);
        if (listSelection.isAllSelected()) {
            allItem.setTitle(R.string.action_select_all_undo);
        } else {
            allItem.setTitle(R.string.action_select_all);
        }

    }

    protected void toggleSelectAll() {
        // The flag flips first, and its new value decides between selecting every group and
        // clearing the selection.
        listSelection.setAllSelected(!listSelection.isAllSelected());
        if (listSelection.isAllSelected()) {
            listSelection.selectAll(group, data);
            allItem.setTitle(R.string.action_select_all_undo);
        } else {
            listSelection.clearSelection();
            allItem.setTitle(R.string.action_select_all);
        }
        adapter.setCheckedChildren(listSelection.getSelected());
        adapter.notifyDataSetChanged();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            backSelected();
        }
        return false;
    }

    protected void backSelected() {
        List<UserBean> list = listSelection.getSelectedItems(data);
        // 选择结果
        String info = "";
        // This local String shadows the data field for the rest of the method; the selected list
        // was already read from the field above.
        String data = "";
        if (list.size() > 0) {
            // 所有好友
            if (listSelection.isAllSelected()) {
                // Type 1 gets the all label, type 2 the remind-all label, and any other type an
                // empty summary; data is TYPE_CONST:ALL_FRD in every case.
                info = (type == 1) ? getString(R.string.all) : info;
                info = (type == 2) ? getString(R.string.label_remind_all) : info;
                data = "TYPE_CONST:ALL_FRD";
            } else {
                if (type == 1) {
                }
                // Example: uids 7 and 9 build TYPE_USER:7,9, plus a trailing comma that the
                // substring below cuts, and that comma always exists because the list is
                // non-empty.
                StringBuilder arrs = new StringBuilder("TYPE_USER:");
                for (UserBean u : list) {
                    arrs.append(u.getUid()).append(",");
                }
                data = arrs.substring(0, arrs.length() - 1);
                info = list.size() + " " + getString(R.string.label_people);
            }

        } else {
            // Nothing picked: type 1 gets the zero-people label, type 2 the remind-nobody label,
            // and data stays empty.
            info = (type == 1) ? getString(R.string.label_zero_people) : info;
            if (type == 2) {
                info = getString(R.string.label_remind_nobody);
                data = "";
            }
        }

        // 返回数据
        Intent intent = new Intent();
        intent.putExtra("list", listSelection);
        intent.putExtra("data", data);
        // 返回类型
        intent.putExtra("type", type);
        intent.putExtra("info", info);
        // Result code 123 carries list, data, type and info, and the activity then finishes
        // itself.
        setResult(123, intent);
        finish();

    }
}
