/*
 * School album screen. initVar takes the school id from the intent and sets kind 2. The screen
 * also handles delete results: on success it shows a toast and broadcasts the deleted message id,
 * so album lists registered for that action drop the item.
 */
package com.lornevel.hs.activity.album;

import android.content.Intent;
import android.os.Bundle;

import com.lornevel.hs.R;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.PostListener;

public class CampusAlbumActivity extends AlbumActivity implements PostListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A school's manager may delete from its album; the result of the delete comes here.
        msgBl.setPostCallback(this);
    }

    @Override
    protected void initVar() {
        this.id = getIntent().getStringExtra("id");
        // Kind 2 makes the long-press check use canManageSchool(id), and it is sent with every
        // album fetch.
        this.kind = 2;
    }

    // PostListener
    @Override
    public void blPostSuccess(Object data, String tag, IndexValue indexValue) {
        // Only the "infodelete" tag is handled here, and other post results are ignored.
        if ("infodelete".equals(tag)) {
            showToast(getString(R.string.label_del_success));
            Intent intent = new Intent();
            intent.setAction("com.lornevel.hs.msg.deleted");
            // The delete result is cast to String and used as the message id. This screen's own
            // AlbumMsgReceiver also gets the broadcast and removes the row.
            intent.putExtra("mid", (String) data);
            sendBroadcast(intent);
        }
    }

    // PostListener
    @Override
    public void blPostFailure(String msg, String tag) {
        showToast(msg);
    }
}
