package com.lornevel.hs.activity.sys;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A source dialog closed without a choice closes its screen too.
 */
class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final Activity activity;

    FinishOnCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
