/*
 * Opens the video detail screen for the tapped view and titles it with the preview string.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.video.VideoInfoActivity;

class WxtReMsgVideoClickListener implements View.OnClickListener {
    final WxtReMsgInfoActivity activity;

    WxtReMsgVideoClickListener(WxtReMsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The video id comes from the view's tag, so this listener works only on a view whose tag
        // was set, as the message loader does for videoimg; a view with no tag throws
        // NullPointerException.
        String video = view.getTag().toString();
        Intent it = new Intent(activity.context, VideoInfoActivity.class);
        it.putExtra("id", video);
        it.putExtra("title", activity.getString(R.string.preview));
        activity.startActivity(it);
    }
}
