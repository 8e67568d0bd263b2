package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the flat list adapters: holds the items and the row listeners; subclasses bind rows in
 * getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The rows shown. sourceItems keeps the list last given to setItems, so a filter can narrow
     * items and still start again from the whole list.
     */
    protected List<T> items;
    protected List<T> sourceItems;
    /**
     * Set when a single row must be redrawn in place (refreshItem).
     */
    protected ListView listView;

    protected ItemClickListener itemClickListener;
    protected ItemLongClickListener itemLongClickListener;
    protected CheckBoxClickListener loadListener;
    protected ClickListener scrollListener;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, ListView listView) {
        this(context);
        this.listView = listView;
    }

    /**
     * The live list, created empty on first call, so callers may append a page to it.
     */
    public List<T> getItems() {
        if (items == null)
            items = new ArrayList<T>();
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        this.sourceItems = items;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setLoadListener(CheckBoxClickListener listener) {
        this.loadListener = listener;
    }

    public void setScrollListener(ClickListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Rebinds the row at position if it is on screen; without a list view every row is redrawn.
     */
    public void refreshItem(int position) {
        if (listView == null) {
            notifyDataSetChanged();
            return;
        }
        int child = position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition();
        if (child >= 0 && child < listView.getChildCount())
            getView(position, listView.getChildAt(child), listView);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
