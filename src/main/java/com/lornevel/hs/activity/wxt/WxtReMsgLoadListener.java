/*
 * Fills the received message screen from a MsgBean reply: title, sender name, time, body, sender
 * logo, an optional video thumbnail and a three-column photo grid, and then starts the fold check
 * on the body. An invalid reply only toasts the server's description and hides the loading
 * indicator.
 */
package com.lornevel.hs.activity.wxt;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.adapter3.PhotoAdapter;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;

class WxtReMsgLoadListener implements Response.Listener {
    final WxtReMsgInfoActivity activity;

    WxtReMsgLoadListener(WxtReMsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        bindMsgBean((MsgBean) o);
    }

    public void bindMsgBean(MsgBean msg) {
        if (msg.valid()) {
                activity.tvTitle.setText(msg.getTitle());
                activity.tvSendName.setText(msg.getRealname());
                activity.tvTime.setText(TimeUtils.formatRelativeOrMonthDay(msg.getTime(), activity));
                activity.tvContent.setText(msg.getText());
            // The video block is revealed only when a non-empty video id is present; otherwise its
            // parent layout keeps whatever visibility it already had.
            if (msg.getVideoid() != null && !"".equals(msg.getVideoid())) {
                PhotoLoader.displayUri(msg.getVideomainpic(), activity.videoimg);
                ((RelativeLayout) activity.videoimg.getParent()).setVisibility(View.VISIBLE);
                // The video id is stored in the thumbnail's tag, and the video click handler reads
                // it from there to open the player.
                activity.videoimg.setTag(msg.getVideoid());
            }
            PhotoLoader.displayMaleAvatar(msg.getLogo(), activity.ivLogo);
            activity.photoAdapter = new PhotoAdapter(activity, 1);
            activity.photoAdapter.setItemClickListener(new WxtReMsgPhotoClickListener(this, msg));
            activity.photoAdapter.setItems(msg.getPhotos());
            activity.nGridView.setNumColumns(3);
            activity.nGridView.setAdapter(activity.photoAdapter);
                activity.hideLoading();
                // The fold check starts after the body text has been set, so it measures the new
                // content.
                new WxtReMsgFoldTask(activity).startFold();
        } else {
            Toast.makeText(activity, msg.getDesp(), Toast.LENGTH_SHORT).show();
            activity.hideLoading();
        }
    }
}
