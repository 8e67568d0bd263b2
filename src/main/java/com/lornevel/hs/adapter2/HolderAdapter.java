/*
 * Base list adapter that leaves cell binding to subclasses. getView asks ViewHolder.get for a
 * holder built from convertView, parent, the fixed layout and the position. It hands that holder
 * and the item at the position to bindHolder, then returns the holder's view. Subclasses implement
 * only bindHolder.
 */
package com.lornevel.hs.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lornevel.hs.view.ViewHolder;

import java.util.List;

public abstract class HolderAdapter<T> extends BaseAdapter {

    protected final int layoutRes;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The list is stored as passed, not copied, and getCount reads its size directly, so it must
     * be non-null.
     */
    protected List<T> items;

    public HolderAdapter(Context context, List<T> items, int layoutResource) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutRes = layoutResource;
    }

    private ViewHolder createHolder(int position, View convertView,
                                    ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent,
                layoutRes, position);
        return holder;
    }

    /**
     * Called once per getView, with the item at that position and a holder whose views come from
     * layoutRes.
     */
    public abstract void bindHolder(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = createHolder(position, convertView, parent);
        bindHolder(holder, getItem(position));
        return holder.getConvertView();
    }
}
