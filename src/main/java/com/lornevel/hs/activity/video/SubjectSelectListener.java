package com.lornevel.hs.activity.video;

import com.lornevel.hs.view.ListDialog;
import com.lornevel.hs.view.ListItemListener;

/**
 * 科目选择提交事件: the chosen subject becomes the search kind and the list title.
 */
class SubjectSelectListener implements ListItemListener {

    final SubjectSelectClickListener holder;

    SubjectSelectListener(SubjectSelectClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(ListDialog dialog, int position) {
        // totalListnumber and totalListname are parallel lists read at the same position.
        String name = holder.owner.totalListname.get(position);
        holder.owner.bKind.setTag(position);
        holder.owner.videoSearchBean.setKind(Integer.valueOf(holder.owner.totalListnumber.get(position)));
        holder.owner.videoSearchBean.setTitle(name);
        holder.owner.tvKind.setText(name);
        dialog.dismiss();
    }
}
