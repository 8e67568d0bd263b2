/*
 * Lists videos with a cover, name, grade, nickname, count and price. A tap on a row is forwarded
 * with its position to the base adapter's item click listener. Rows reuse a MediaInfoHolder kept
 * in the view tag.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.VideoBean;
import com.lornevel.hs.holder.MediaInfoHolder;
import com.lornevel.hs.util.PhotoLoader;

public class VideoAdapter extends BaseListAdapter<VideoBean> {

	public VideoAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MediaInfoHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.cell_video, null);
			holder = new MediaInfoHolder();
			holder.label = "" + position;
			holder.cover = (ImageView) convertView.findViewById(R.id.ivLogo);
			holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.author = (TextView) convertView.findViewById(R.id.tvCls);
			holder.date = (TextView) convertView.findViewById(R.id.tvCreator);
			holder.count = (TextView) convertView.findViewById(R.id.tvCount);
			holder.summary = (TextView) convertView.findViewById(R.id.tvCost);
			convertView.setTag(holder);
		}
		else {
			holder = (MediaInfoHolder) convertView.getTag();
		}

		VideoBean bean = items.get(position);

		holder.position = position;
		// label is reset to the video id on every bind, replacing the position string set when the
		// row was created.
		holder.label = bean.getVid();
		holder.title.setText(bean.getVname());
		// tvCls shows the grade and tvCreator shows the nickname.
		holder.author.setText(bean.getGrade());
		holder.date.setText(bean.getNickname());
		// The number is joined with a unit string: a count of 3 gives "3" followed by label_time.
		holder.count.setText(bean.getCount() + context.getString(R.string.label_time));
		// A cost of exactly 0.0f shows label_free; otherwise the float's text is joined with
		// label_money, so 12.5f gives "12.5" followed by that label.
		holder.summary.setText(bean.getCost() == 0.0f ? context.getString(R.string.label_free) : bean.getCost()
				+ context.getString(R.string.label_money));

		PhotoLoader.displayCover(bean.getLogo(), holder.cover);

		convertView.setOnClickListener(new VideoItemClickListener(this, position));

		return convertView;
	}
}
