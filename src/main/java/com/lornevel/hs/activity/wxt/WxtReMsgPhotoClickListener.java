/*
 * Opens the photo viewer when a photo in the received message grid is tapped. It passes the
 * message's whole photo list and the tapped position, so the viewer receives both the list and
 * where to start.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.sys.PhotoActivity;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.bean.MsgBean;

import java.io.Serializable;

class WxtReMsgPhotoClickListener implements ItemClickListener {
    final WxtReMsgLoadListener owner;
    final MsgBean bean;

    WxtReMsgPhotoClickListener(WxtReMsgLoadListener owner, MsgBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onItemClick(View view, int i) {
        Intent it = new Intent(owner.activity, PhotoActivity.class);
        // The cast to Serializable only selects the Intent overload; the list must really be
        // serializable at run time.
        it.putExtra("photos", (Serializable)bean.getPhotos());
        it.putExtra("index", i);
        owner.activity.startActivity(it);
    }

}
