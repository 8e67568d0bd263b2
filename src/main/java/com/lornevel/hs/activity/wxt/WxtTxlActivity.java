/*
 * Lets the user pick message recipients from a grouped contact list and returns the choice to the
 * caller. onCreate reads the school-user flag, the SelectionState under list and the kind, then
 * asks WxtMessageApi for the contacts; blGetSuccess flattens the returned groups into members,
 * feeds them to the base list and syncs the all-selected state. Group and child clicks toggle
 * entries in listSelection only while its label is empty. Home, confirm and Back all run
 * backSelected, which encodes the selection into a groups string and a count text and finishes
 * with them and the updated SelectionState.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.EListViewActivity;
import com.lornevel.hs.adapter.MemberAdapter;
import com.lornevel.hs.adapter.OnChildClickListener;
import com.lornevel.hs.adapter.OnGroupClickListener;
import com.lornevel.hs.bean.TxlBean;
import com.lornevel.hs.bean.TxlGroupBean;
import com.lornevel.hs.bean.TxlMemberBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.event.SelectionState;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.WxtMessageApi;

import java.util.ArrayList;
import java.util.List;

public class WxtTxlActivity extends EListViewActivity<TxlMemberBean, MemberAdapter>
        implements OnChildClickListener, OnGroupClickListener, GetListener {
    /**
     * Selection passed in by the caller and sent back under the same key; an empty label means
     * free picking, while a TYPE_CONST label stands for a fixed audience and disables picking.
     */
    protected SelectionState<TxlMemberBean, GroupBean> listSelection;
    protected WxtMessageApi wxtBl;
    /**
     * Defaults to 2 when absent and is replaced by the kind in the server reply; it chooses both
     * the group naming and the TYPE_ prefix in backSelected.
     */
    protected int kind;
    protected boolean isSchoolUser;
    protected TxlBean txlBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        isSchoolUser = intent.getBooleanExtra("schooluser", false);
        listSelection = (SelectionState<TxlMemberBean, GroupBean>) intent.getSerializableExtra("list");
        kind = intent.getIntExtra("kind", 2); //如果没有初始kind的话，默认等于2
        setTitle(intent.getStringExtra("title"));
        wxtBl = new WxtMessageApi(context);
        // The API calls this activity back through blGetSuccess and blGetFailure.
        wxtBl.setDataCallback(this);
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;

        int id = item.getItemId();
        if (id == android.R.id.home) {
            backSelected();
        } else if (id == R.id.action_confirm) {
            backSelected();
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hands over the selection like confirm does, since backSelected finishes the
        // activity itself; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backSelected();
        }
        return false;
    }

    @Override
    protected MemberAdapter getAdapter() {
        MemberAdapter adapter = new MemberAdapter(context);
        adapter.setGroupClickListener(this);
        adapter.setChildClickListener(this);
        return adapter;
    }

    @Override
    protected void loadData() {
        // Requested with the current kind, which starts as the extra or 2.
        wxtBl.listContacts(manager.getSession().getUid(), kind);
    }

    /**
     * Every member takes its group's name as gid, and its gname is that name followed by
     * label_period when kind is 2, or the plain name otherwise. Null group or member lists are
     * skipped, so a reply without groups yields an empty list.
     */
    @Override
    public void blGetSuccess(Object object, String tag) {
        txlBean = (TxlBean) object;
        kind = txlBean.getKind();

        // Items can only be ticked when no constant label is set; already selected entries are
        // marked from the start.
        adapter.setSelectable("".equals(listSelection.getLabel()));
        adapter.setSelectedMap(listSelection.getSelected());
        List<TxlMemberBean> members = new ArrayList<>();
        if (txlBean.getList() != null) {
            for (TxlGroupBean group : txlBean.getList()) {
                if (group.getMembers() != null) {
                    for (TxlMemberBean member : group.getMembers()) {
                        member.setGid(group.getGname());
                        if (kind == 2) {
                            member.setGname(group.getGname() + getString(R.string.label_period));
                        }else{
                            member.setGname(group.getGname());
                        }
                        members.add(member);
                    }
                }
            }
        }
        onLoadDataSuccess(members);
        // Runs after the members are handed to the base list, so the all-selected state is checked
        // against the inherited data field.
        listSelection.updateAllSelected(data);



        // School users with kind 2 start with every group collapsed, other school users keep the
        // default, and everyone else sees all groups expanded.
        if (isSchoolUser) {
            if (kind == 2) {
                collapseAll(adapter.getGroupCount());
            }
        } else {
            expandAll(adapter.getGroupCount());
        }
    }

    @Override
    public void blGetFailure(String error, String tag) {
        showToast(error);
        onLoadDataFailure(error);
    }

    @Override
    public void onChildClick(View childView, int groupPosition, int childPosition) {
        if ("".equals(listSelection.getLabel())) {
            listSelection.toggleItem(groupPosition, childPosition);
            adapter.setSelectedMap(listSelection.getSelected());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGroupClick(View groupView, int groupPosition) {
        if ("".equals(listSelection.getLabel())) {
            listSelection.toggleGroup(groupPosition, data);
            adapter.setSelectedMap(listSelection.getSelected());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips the all-selected flag, then selects every entry of group and data or clears the
     * selection to match, and redraws.
     */
    protected void toggleSelectAll() {
        listSelection.setAllSelected(!listSelection.isAllSelected());
        if (listSelection.isAllSelected()) {
            listSelection.selectAll(group, data);
        } else {
            listSelection.clearSelection();
        }
        adapter.setSelectedMap(listSelection.getSelected());
        adapter.notifyDataSetChanged();
    }

    /**
     * With an empty label: a school user with kind 2 gives TYPE_YEAR:sid: plus selected group ids;
     * a school user of another kind, or any non-school user whose kind is not 2, gives TYPE_USER:
     * plus member mids; a non-school user with kind 2 gives TYPE_CLASS:sid: plus member mids.
     * Example: groups 5 and 7 with sid 9 yield TYPE_YEAR:9:5,7 and info 2 followed by label_term.
     * With nothing selected, both strings stay empty.
     */
    protected void backSelected() {
        String info = "";
        String groups = "";

        if ("".equals(listSelection.getLabel())) {
            if (isSchoolUser) {
                if (kind == 2) {
                    List<GroupBean> items = listSelection.getSelectedGroups(group);
                    if (items.size() > 0) {
                        info = items.size() + getString(R.string.label_term);
                        StringBuilder builder = new StringBuilder();
                        builder.append("TYPE_YEAR:").append(manager.getSession().getSid()).append(":");
                        for (GroupBean item : items) {
                            builder.append(item.getId()).append(",");
                        }
                        // Drops the trailing comma; reached only after at least one id was
                        // appended.
                        groups = builder.substring(0, builder.length() - 1);
                    }
                } else {
                    List<TxlMemberBean> items = listSelection.getSelectedItems(data);
                    if (items.size() > 0) {
                        info = items.size() + getString(R.string.label_term);
                        StringBuilder builder = new StringBuilder();
                        builder.append("TYPE_USER:");
                        for (TxlMemberBean item : items) {
                            builder.append(item.getMid()).append(",");
                        }
                        groups = builder.substring(0, builder.length() - 1);
                    }
                }
            } else {
                List<TxlMemberBean> items = listSelection.getSelectedItems(data);
                if (items.size() > 0) {
                    StringBuilder builder;
                    if (kind == 2) {
                        info = items.size() + getString(R.string.label_term);
                        builder = new StringBuilder();
                        builder.append("TYPE_CLASS:").append(manager.getSession().getSid()).append(":");
                    } else {
                        info = items.size() + getString(R.string.label_term);
                        builder = new StringBuilder();
                        builder.append("TYPE_USER:");
                    }

                    for (TxlMemberBean item : items) {
                        builder.append(item.getMid()).append(",");
                    }
                    groups = builder.substring(0, builder.length() - 1);
                }
            }
        } else {
            // A constant label passes through unchanged as the groups code with its fixed text;
            // any other non-empty label leaves both strings empty.
            if ("TYPE_CONST:ALL_TEA".equals(listSelection.getLabel())) {
                groups = "TYPE_CONST:ALL_TEA";
                info = getString(R.string.label_all_tea);
            }

            if ("TYPE_CONST:ALL".equals(listSelection.getLabel())) {
                groups = "TYPE_CONST:ALL";
                info = getString(R.string.label_all_ts);
            }
        }

        Intent result = new Intent();
        result.putExtra("list", listSelection);
        result.putExtra("groups", groups);
        result.putExtra("info", info);
        // Result code 123 carries list, groups and info back to the caller.
        setResult(123, result);
        finish();
    }
}
