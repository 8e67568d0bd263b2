package com.lornevel.hs.activity.video;

import android.widget.RadioGroup;

import com.lornevel.hs.R;

/**
 * 排序选择: order 1 lists the newest videos first, order 2 the most played.
 */
class OrderCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final VideoFindActivity owner;

    OrderCheckedListener(VideoFindActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        owner.videoSearchBean.setOrder(checkedId == R.id.rbOrderCount ? 2 : 1);
    }
}
