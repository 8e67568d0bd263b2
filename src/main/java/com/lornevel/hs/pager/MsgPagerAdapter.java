/*
 * Builds pages for MsgBean items, each with a logo, a title and a position counter over a partly
 * transparent bar. A view comes from the base class's recycle pool when one is waiting; otherwise
 * cell_pager is inflated and its holder is built once and stored as the view's tag. Taps report
 * the page position through MsgPageClickListener.
 */
package com.lornevel.hs.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.holder.ImageTextRowHolder;
import com.lornevel.hs.util.PhotoLoader;

public class MsgPagerAdapter extends BasePagerAdapter<MsgBean> {

	public MsgPagerAdapter(Context context) {
		super(context);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;
		ImageTextRowHolder holder;
		if (recycledViews.isEmpty()) {
			view = inflater.inflate(R.layout.cell_pager, null);
			holder = new ImageTextRowHolder();
			// This placeholder is overwritten below by the message id.
			holder.label = "" + position;
			holder.icon = (ImageView) view.findViewById(R.id.ivLogo);
			holder.title = (TextView) view.findViewById(R.id.tvTitle);
			holder.subtitle = (TextView) view.findViewById(R.id.tvIndex);
			holder.container = (LinearLayout) view.findViewById(R.id.llBar);
			// setAlpha takes 0 to 255, so 50 leaves the bar background about 20% opaque.
			holder.container.getBackground().setAlpha(50);
			view.setTag(holder);
		} else {
			view = recycledViews.remove(0);
			holder = (ImageTextRowHolder) view.getTag();
		}

		MsgBean bean = items.get(position);
		holder.position = position;
		holder.label = bean.getMid();
		holder.title.setText(bean.getTitle());
		// One-based counter, e.g. position 2 of 5 items shows "3/5".
		holder.subtitle.setText((position + 1) + "/" + items.size());

		PhotoLoader.displayUri(bean.getLogo(), holder.icon);
		// A new listener is set on every bind, so a recycled view reports its current position.
		view.setOnClickListener(new MsgPageClickListener(this, position));

		container.addView(view, 0);
		return view;
	}

}
