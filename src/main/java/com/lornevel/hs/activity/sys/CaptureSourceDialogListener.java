/*
 * Turns a tap in a chooser dialog into one of three activity launches, picked by the label at
 * items[which]. The options are camera capture into the file at photoPath (request 1), the
 * SysChoicePicActivity picker with maxSize passed as "maxsize" (request 1000), or video capture
 * (request 5). The caller's result handling must match these request codes.
 */
package com.lornevel.hs.activity.sys;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

final class CaptureSourceDialogListener implements DialogInterface.OnClickListener {
    final String[] items;
    final String photoPath;
    final Activity activity;
    final int maxSize;

    CaptureSourceDialogListener(String[] items, String photoPath, Activity activity, int maxSize) {
        this.items = items;
        this.photoPath = photoPath;
        this.activity = activity;
        this.maxSize = maxSize;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Labels are compared exactly, so a label matching none of the three starts nothing and
        // only dismisses the dialog.
        if (items[which].equals("拍照")) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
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
