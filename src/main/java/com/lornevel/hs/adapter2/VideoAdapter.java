/*
 * Shows a grid of subjects, each cell holding a thumbnail and the subject's vname. getView
 * inflates a new cell on every call, whatever convertView is. The logo is handed to PhotoLoader,
 * or replaced by a default drawable when it is null or empty. The item id is the subject's kind as
 * a long, and the cell tag is the SubjectBean itself.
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
import com.lornevel.hs.bean.SubjectBean;
import com.lornevel.hs.util.PhotoLoader;

import java.util.List;

public class VideoAdapter extends BaseAdapter {

    private int layoutRes = R.layout.cell_gridlayout_video;
    private LayoutInflater inflater;
    private Context context;
    private List<SubjectBean> subjects;

    public VideoAdapter(Context context, List<SubjectBean> subjects) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        // A null subjects list yields zero cells.
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Subjects that share a kind get the same id.
        return Long.valueOf(subjects.get(position).getKind());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is overwritten, so a passed-in cell is never reused and every call inflates.
        convertView = inflater.inflate(layoutRes, null);;
        SubjectBean subject = subjects.get(position);
        ImageView logo = (ImageView) convertView.findViewById(R.id.ivLogo);
        if (TextUtils.isEmpty(subject.getLogo())) {
            logo.setImageResource(R.drawable.ic_default);
        } else {
            PhotoLoader.displayUri(subject.getLogo(), logo);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tvTitle);
        title.setText(subject.getVname());
        // Readers of getTag() on this cell get the SubjectBean itself.
        convertView.setTag(subject);
        return convertView;
    }
}
