/*
 * Opens the reader list for the host message and passes its mReaders as an extra; a null or empty
 * list makes the tap do nothing.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ReadersClickListener implements View.OnClickListener {
    final WxtMsgInfoActivity host;

    ReadersClickListener(WxtMsgInfoActivity testActivity) {
        this.host = testActivity;
    }

    @Override
    public void onClick(View v) {
        if (host.mReaders != null && host.mReaders.size() >= 1) {
            Intent intent = new Intent(host, WxtReaderActivity.class);
            // The list's runtime class must be Serializable for this extra.
            intent.putExtra("mReaders", (Serializable)host.mReaders);
            host.startActivity(intent);
        }
    }

}
