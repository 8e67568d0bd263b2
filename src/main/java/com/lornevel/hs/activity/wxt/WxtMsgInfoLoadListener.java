/*
 * Fills the message info screen from a MsgInfoBean reply: title, time and body, a row of reader
 * avatars, a read/total count and a three-column photo grid, and then starts the fold check on the
 * body. An invalid reply only toasts the server's description. Tapping a photo opens a viewer
 * through a listener that keeps this bean.
 */
package com.lornevel.hs.activity.wxt;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.lornevel.hs.adapter3.PhotoAdapter;
import com.lornevel.hs.bean.MsgInfoBean;
import com.lornevel.hs.bean.ReaderBean;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

class WxtMsgInfoLoadListener implements Response.Listener {
    final WxtMsgInfoActivity activity;

    WxtMsgInfoLoadListener(WxtMsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        bindMsgInfo((MsgInfoBean) o);
    }

    public void bindMsgInfo(MsgInfoBean msg) {
        if (msg.valid()) {
            activity.tvTitle.setText(msg.getTitle());
            activity.tvTime.setText(TimeUtils.formatRelativeOrMonthDay(msg.getTime(), activity));
            activity.tvContent.setText(msg.getText());
            activity.mReaders = msg.getPicture();
            // Width available for avatars, in dp: screen pixels minus 100dp of margins, divided by
            // density. For example, 1080px at density 3 gives (1080 - 300) / 3 = 260dp.
            float pw = (activity.screanWidth - 100 * activity.screanDensity) / activity.screanDensity; // 屏幕减去边距，再除以比例
            // Each avatar takes 25dp plus a 5dp margin on each side, so 35dp in all; 260dp fits
            // (int) 7.43 = 7 avatars, and that number is then capped by the reader count.
            int countPerRow = (int) (pw / (25 + 5 + 5));
            List<ReaderBean> data = msg.getPicture();
            if (data != null && countPerRow > data.size())
                countPerRow = data.size();
            // With no reader list, no avatars are drawn; otherwise it draws one row's worth, never
            // more than there are readers.
            int avatarCount = data == null ? 0 : countPerRow;
            // Sizes and margins are converted from dp to pixels, so 25dp at density 3 becomes a
            // 75px square with 15px on each side.
            LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams((int)(25 * activity.screanDensity), (int)(25 * activity.screanDensity));
            params.leftMargin = (int)(5 * activity.screanDensity);
            params.rightMargin = (int)(5 * activity.screanDensity);
            for (int i = 0; i < avatarCount; i++) {
                CircleImageView civ = new CircleImageView(activity);
                activity.readerContent.addView(civ, params);
                PhotoLoader.displayMaleAvatar(data.get(i).getUri(), civ);
            }
            int count = 0;
            // Only readers whose isread value is exactly "1" are counted as read. The total is
            // shown as "/n", and with a null list it reads "/0" while the read count stays 0.
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    ReaderBean reader = data.get(i);
                    count = reader.getIsread().equals("1") ? count + 1 : count;
                }
                activity.tvReadtotal.setText("/" + data.size());
            } else
                activity.tvReadtotal.setText("/0");
            activity.tvReadnumber.setText(String.valueOf(count));
            activity.photoAdapter = new PhotoAdapter(activity, 1);
            activity.photoAdapter.setItemClickListener(new WxtMsgInfoPhotoClickListener(this, msg));
            activity.photoAdapter.setItems(msg.getPhotos());
            activity.nGridView.setNumColumns(3);
            activity.nGridView.setAdapter(activity.photoAdapter);
            activity.hideLoading();
            // The fold check starts after the body text has been set, so it measures the new
            // content.
            new WxtMsgInfoFoldTask(activity).startFold();
        } else {
            Toast.makeText(activity, msg.getDesp(), Toast.LENGTH_SHORT).show();
            activity.hideLoading();
        }
    }
}
