/*
 * Base for two-level expandable list adapters, where groups of type T2 are headers and children of
 * type T are rows, both held as position-indexed lists. loadData asks the subclass's createModel
 * for a section model G, builds it, and copies its sections into groups and its groups into
 * children. filter reapplies a keyword on that same model and copies both lists again. Subclasses
 * supply the header and row views, and helper click classes read the listener fields.
 */
package com.lornevel.hs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import com.lornevel.hs.event.SectionBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级分组的适配器基类，<br/>
 * 实现相应的ViewHolder来显示相应的样式
 *
 */
@SuppressWarnings("unchecked")
public abstract class BaseGroupAdapter<T, T2, G extends SectionBase> extends BaseExpandableListAdapter {
	protected List<List<T>> children;
	protected List<T2> groups;

	protected G model;
	protected Context context;
	protected LayoutInflater inflater;
	
	protected OnChildLongClickListener childLongClickListener;
	protected OnGroupClickListener groupClickListener;
	public OnChildClickListener childClickListener;
	
	public BaseGroupAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Called by loadData with a non-null flat list; the returned model must not be null, because
	 * buildSections is called on it right away.
	 */
	protected abstract G createModel(List<T> models);

	public List<List<T>> getChildren() {
		if (children == null)
			children = new ArrayList<List<T>>();
		return children;
	}
	
	public void setChildClickListener(OnChildClickListener listener) {
		this.childClickListener = listener;
	}
	
	public void setChildLongClickListener(OnChildLongClickListener listener) {
		this.childLongClickListener = listener;
	}
	
	public void setGroupClickListener(OnGroupClickListener listener) {
		this.groupClickListener = listener;
	}
	
	/**
	 * The model must already exist from an earlier loadData; the only guard is that children is
	 * non-null.
	 */
	public void filter(String keyword) {
		if (children == null)
			return;
		model.setFilter(keyword);
		groups = model.getSections();
		children = model.getGroups();
	}
	
	public void setData(List<List<T>> children, List<T2> groups) {
		this.children = children;
		this.groups = groups;
	}

	public List<T2> getGroups() {
		if (groups == null) {
			groups = new ArrayList<T2>();
		}
		return groups;
	}
	
	/**
	 * A null list leaves the current groups and children as they were; otherwise both are replaced
	 * wholesale by the new model's output.
	 */
	public void loadData(List<T> items) {
		if (items == null)
			return;
		model = createModel(items);
		model.buildSections();
		groups = model.getSections();
		children = model.getGroups();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Null children means nothing has been loaded yet, so every group reports zero rows.
		return children == null ? 0 : children.get(groupPosition).size();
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
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
