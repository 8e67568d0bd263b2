/*
 * Base ViewPager adapter that holds a typed item list, an inflater built from the context, and a
 * pool of detached page views. Pages are matched to their keys by identity, so a subclass's
 * instantiateItem must return the view it added. destroyItem fills the recycle pool that
 * subclasses may take views from. setItems replaces the list and then runs the onDataChanged hook.
 */
package com.lornevel.hs.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Views removed by destroyItem and waiting to be rebound; subclasses remove them from the
     * front.
     */
    protected List<View> recycledViews = new ArrayList<View>();
    protected List<T> items;
    protected PageClickListener pageClickListener;

    public BasePagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<T>();
    }

    @Override
    public int getCount() {
        // A null list passed to setItems counts as zero pages instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Removed pages are kept, no more than the pages still attached, so subclasses can
        // rebind them instead of inflating new ones.
        if (recycledViews.size() < container.getChildCount()) {
            recycledViews.add(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Works only because each instantiateItem in this package returns the same view it added
        // to the container.
        return view == o;
    }

    public void setPageClickListener(PageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    public void setItems(List<T> items) {
        this.items = items;
        onDataChanged();
    }

    /**
     * Empty hook that setItems calls after swapping the list; subclasses override it to react.
     */
    public void onDataChanged() {
    }

}
