/*
 * Shows a grid of videos, each cell holding a thumbnail and the video's name. getView ignores the
 * convertView passed in and inflates a new cell on every call. The logo URI is handed to
 * PhotoLoader, or a default drawable is shown when the logo is null or empty. Both the item id and
 * the cell tag come from the video's kind, with the tag as an Integer.
 */
package com.lornevel.hs.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.VideoBean;
import com.lornevel.hs.util.PhotoLoader;

import java.util.List;

public class HotVideoAdapter extends BaseAdapter {

    private int layoutRes = R.layout.cell_gridlayout_hot_video;
    private LayoutInflater inflater;
    private Context context;
    private List<VideoBean> videos;

    public HotVideoAdapter(Context context, List<VideoBean> videos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.videos = videos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, but getItem and getItemId read the list without a null
        // check.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the kind value, so two videos of the same kind share an id.
        return Long.valueOf(videos.get(position).getKind());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(layoutRes, null);;
        VideoBean video = videos.get(position);
        ImageView logo = (ImageView) convertView.findViewById(R.id.ivLogo);
        // TextUtils.isEmpty covers both null and "", and both fall back to ic_default.
        if (TextUtils.isEmpty(video.getLogo())) {
            logo.setImageResource(R.drawable.ic_default);
        } else {
            PhotoLoader.displayUri(video.getLogo(), logo);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tvTitle);
        title.setText(video.getVname());
        // The tag is an Integer made from kind, not the bean, so readers of getTag() get only the
        // kind.
        convertView.setTag(Integer.valueOf(video.getKind()));
        return convertView;
    }
}
