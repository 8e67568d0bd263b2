/*
 * Runs on whatever looper it is given, which is the main one in the picker; message 272 becomes a
 * call to onScanDone, and any other code is ignored.
 */
package com.lornevel.hs.activity.sys;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the scanner's 272, "folders scanned", on the main thread.
 */
class ScanDoneHandler extends Handler {
    final SysChoicePicActivity activity;

    ScanDoneHandler(SysChoicePicActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 272) {
            activity.onScanDone();
        }
    }
}
