/*
 * Builds each pager page from a view that a previous page left for reuse, or inflates a new cell
 * when there is none, then loads the bean's uri into the page's zoomable PhotoView.
 */
package com.lornevel.hs.activity.sys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.holder.PhotoHolder;
import com.lornevel.hs.pager.BasePagerAdapter;
import com.lornevel.hs.util.PhotoLoader;

import uk.co.senab.photoview.PhotoView;

/**
 * One zoomable photo a page.
 */
class PhotoPagerAdapter extends BasePagerAdapter<PhotoBean> {

    PhotoPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        PhotoHolder holder;
        // A reused view keeps the holder that was set as its tag when it was first inflated, so
        // the cast gets back the same PhotoView without another findViewById.
        if (recycledViews.isEmpty()) {
            view = inflater.inflate(R.layout.cell_photo, null);
            holder = new PhotoHolder();
            holder.photo = (PhotoView) view.findViewById(R.id.photoView);
            view.setTag(holder);
        } else {
            view = recycledViews.remove(0);
            holder = (PhotoHolder) view.getTag();
        }
        holder.position = position;
        PhotoLoader.displayUri(items.get(position).getUri(), holder.photo);
        container.addView(view);
        return view;
    }

    /**
     * Pages are rebuilt after a photo was removed.
     */
    @Override
    public int getItemPosition(Object object) {
        // On every data change each page counts as gone, not just the removed one, so all live
        // pages are built again.
        return POSITION_NONE;
    }
}
