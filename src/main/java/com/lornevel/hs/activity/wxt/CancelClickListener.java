/*
 * Dialog button listener that keeps the NewWxtPostActivity passed to its constructor in its
 * activity field.
 */
package com.lornevel.hs.activity.wxt;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final NewWxtPostActivity activity;

    CancelClickListener(NewWxtPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
