/*
 * Backs an expandable list of custom groups, where each group has at most one child row holding a
 * three-column grid of its members. The ids AllTeacher and AllStudent report no child at all.
 * Those two plus all, friend and own get a child view with the grid hidden, and expanding any of
 * these five collapses it again. Expanding any group collapses every other one, so at most one
 * stays open. Grid cell taps and header select-icon taps go through helper listener classes to the
 * two listener fields.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.CustomGroupsBean;
import com.lornevel.hs.bean.CustomGroupsUserBean;
import com.lornevel.hs.holder.GridHolder;
import com.lornevel.hs.holder.SimpleTextHolder;
import com.lornevel.hs.view.NoScrollGridView;

import java.util.List;

/**
 * 自定义分组的适配器，分组成员以网格显示
 */
public class CustomGroupsAdapter extends BaseExpandableListAdapter {
    /**
     * Null until setGroups is called; getGroupCount treats null as empty, but the other methods
     * index it directly.
     */
    protected List<CustomGroupsBean> groups;

    protected Context context;
    protected LayoutInflater inflater;

    protected OnGroupItemClickListener groupItemClickListener;
    protected OnGroupSelectListener groupSelectListener;
    /**
     * Used by onGroupExpanded to collapse groups, so it must be the list this adapter is attached
     * to.
     */
    protected ExpandableListView listView;

    public CustomGroupsAdapter(Context context, ExpandableListView listView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listView = listView;
    }

    public void setGroupItemClickListener(OnGroupItemClickListener listener) {
        groupItemClickListener = listener;
    }

    public void setGroupSelectListener(OnGroupSelectListener listener) {
        groupSelectListener = listener;
    }

    public void setGroups(List<CustomGroupsBean> groups) {
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group whose member list is null yields a null child.
        if (groups.get(groupPosition).getList() == null)
            return null;
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GridHolder holder;
        //如果是老师、学生等固定分组不显示子分组
        if (groups.get(groupPosition).getId().equals("AllTeacher") || groups.get(groupPosition).getId().equals("AllStudent") || groups.get(groupPosition).getId().equals("all") || groups.get(groupPosition).getId().equals("friend") || groups.get(groupPosition).getId().equals("own")) {
            convertView = inflater.inflate(R.layout.wxt_gridlayout, null);
            holder = new GridHolder();
            holder.grid = (NoScrollGridView) convertView.findViewById(R.id.nGridView);
            convertView.setTag(holder);
            holder.grid.setVisibility(View.GONE);
        } else {
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.wxt_gridlayout, null);
                holder = new GridHolder();
                holder.grid = (NoScrollGridView) convertView.findViewById(R.id.nGridView);
                convertView.setTag(holder);
            } else {
                holder = (GridHolder) convertView.getTag();
            }
            holder.grid.setVisibility(View.VISIBLE);
            List<CustomGroupsUserBean> list = groups.get(groupPosition).getList();
            // A new grid adapter is built on each bind and given the current member list, so a
            // recycled row never keeps another group's members.
            com.lornevel.hs.adapter2.CustomGroupsAdapter adapter = new com.lornevel.hs.adapter2.CustomGroupsAdapter(context);
            adapter.setItems(list);
            holder.grid.setNumColumns(3);
            holder.grid.setAdapter(adapter);
            // The grid's item listener is rebound with this group position, because a recycled row
            // may have served another group.
            holder.grid.setOnItemClickListener(new CustomGroupItemClickListener(this, groupPosition));
            adapter.notifyDataSetChanged();
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //如果是老师和学生不显示子分组
        if (groups.get(groupPosition).getId().equals("AllTeacher") || groups.get(groupPosition).getId().equals("AllStudent")) {
            return 0;
        }
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SimpleTextHolder holder;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.wxt_customgroups_item, null);

            holder = new SimpleTextHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tvName);
            holder.time = (TextView) convertView.findViewById(R.id.tvCount);
            holder.avatar = (ImageView) convertView.findViewById(R.id.ivType);
            convertView.setTag(holder);
        } else {
            holder = (SimpleTextHolder) convertView.getTag();
        }

        final CustomGroupsBean group = groups.get(groupPosition);
        holder.name.setText(group.getName());

        if (group.getCount() > 0) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(group.getCount() + context.getString(R.string.label_people));
        } else if (group.getList() != null && group.getList().size() > 0) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(group.getList().size() + context.getString(R.string.label_people));
        } else {
            holder.time.setVisibility(View.GONE);
        }
        //取消显示默认人数
        holder.time.setVisibility(View.GONE);

        // The icon mirrors the group's selection flag on every bind; this adapter never changes
        // that flag itself.
        if (group.isGroupSelect()) {
            holder.avatar.setImageResource(R.drawable.wxt_customgroups_select);
        } else {
            holder.avatar.setImageResource(R.drawable.wxt_customgroups_unselect);
        }

        // The listener captures the whole header view rather than the icon, so onGroupSelect
        // receives the row.
        holder.avatar.setOnClickListener(new CustomGroupSelectClickListener(this, convertView, groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Every group other than the expanded one is collapsed, and the expanded one is also
        // collapsed when its id is one of the five fixed ids. Example: expanding group 2 of 4
        // collapses groups 0, 1 and 3.
        for (int i = 0, count = groups.size(); i < count; i++) {
            if (groupPosition != i) {
                listView.collapseGroup(i);
            } else {
                //如果是老师、学生等固定分组的情况直接折叠
                if (groups.get(groupPosition).getId().equals("AllTeacher") || groups.get(groupPosition).getId().equals("AllStudent") || groups.get(groupPosition).getId().equals("all") || groups.get(groupPosition).getId().equals("friend") || groups.get(groupPosition).getId().equals("own")) {
                    listView.collapseGroup(i);
                }
            }
        }
    }
}
