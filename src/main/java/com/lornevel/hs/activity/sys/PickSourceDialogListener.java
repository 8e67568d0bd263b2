/*
 * Handles the same three-way chooser as the capture listener. From the label at items[which] it
 * launches the camera (request 1), the SysChoicePicActivity picker with "maxsize" set to maxSize
 * (request 1000) or video capture (request 5), then dismisses the dialog.
 */
package com.lornevel.hs.activity.sys;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

final class PickSourceDialogListener implements DialogInterface.OnClickListener {
    final String[] items;
    final Activity activity;
    final int maxSize;

    PickSourceDialogListener(String[] items, Activity activity, int maxSize) {
        this.items = items;
        this.activity = activity;
        this.maxSize = maxSize;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (items[which].equals("拍照")) {
            // No EXTRA_OUTPUT is set, so the camera app returns its result through the result
            // Intent, usually a small thumbnail, instead of writing to a chosen file.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            activity.startActivityForResult(intent, 1);
        }
        if (items[which].equals("相册")) {
            Intent intent = new Intent();
            intent.setClass(activity, SysChoicePicActivity.class);
            Bundle b = new Bundle();
            b.putInt("maxsize", maxSize);
            intent.putExtras(b);
            activity.startActivityForResult(intent, 1000);
        }
        if (items[which].equals("视频")) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            activity.startActivityForResult(intent, 5);
        }
        dialog.dismiss();
    }
}
