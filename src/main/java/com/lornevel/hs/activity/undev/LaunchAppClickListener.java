/*
 * Starts a fixed activity in another installed app, addressed by explicit package and class name
 * with the launcher action and category, on a new task. Any failure, such as the app not being
 * installed, is caught and shown to the user as a toast.
 */
package com.lornevel.hs.activity.undev;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;

class LaunchAppClickListener implements View.OnClickListener {
    final AppActivity activity;

    LaunchAppClickListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("cn.j0.task", "cn.j0.task.ui.activity.SplashActivity");
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            // FLAG_ACTIVITY_NEW_TASK puts the other app's screen in its own task rather than in
            // this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            activity.startActivity(intent);

        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            activity.showToast(activity.getString(R.string.gus_station_jieling_exist));
        }
    }
}
