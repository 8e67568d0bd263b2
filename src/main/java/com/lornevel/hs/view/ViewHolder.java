/*
 * Per-row view cache for adapter rows. get inflates a new row and stores the holder as its tag, or
 * recovers the holder from a recycled row, and getView caches child lookups by id. The setters
 * return the holder so calls can be chained.
 */
package com.lornevel.hs.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.bean.sys.SysImageLoader;

public class ViewHolder {

	private final SparseArray<View> views;
	private int position;
	private View convertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.position = position;
		this.views = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder(context, parent, layoutId, position);
		} else {
			// A recycled convertView must have come from this class, since its tag is cast to
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
			holder.position = position;
		}

		return holder;
	}

	public View getConvertView() {
		return this.convertView;
	}

	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			// An id that is not found yields null, which is cached but still triggers a fresh
			// lookup on the next call, because get returns null.
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setImageResource2(int viewId, int resId) {
		ImageView imageView = getView(viewId);
		imageView.setImageResource(resId);

		return this;
	}

	public ViewHolder setText2(int viewId, String text) {
		TextView textView = getView(viewId);
		textView.setText(text);

		return this;
	}

	public ViewHolder setImageUrl(int viewId, String url) {
		((ImageView) getView(viewId)).setTag(url);
		SysImageLoader.getInstance(3, SysImageLoader.Type.LIFO).loadImage(url, (ImageView) getView(viewId));

		return this;
	}
}
