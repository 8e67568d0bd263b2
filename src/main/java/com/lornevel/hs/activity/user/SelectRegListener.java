/*
 * Opens the registration screen for the role whose list item was tapped, turning the view's tag
 * into a numeric kind extra.
 */
package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.view.ItemClickListener;

class SelectRegListener implements ItemClickListener {
    final SelectRegActivity activity;

    SelectRegListener(SelectRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String tag = (String)view.getTag();

        Intent intent = new Intent(activity.context, RegisterActivity.class);
        // Tags student, teacher and parent give kinds 1, 2 and 3; any other tag starts the screen
        // with no kind extra, still under request code 107.
        if ("student".equals(tag)) {
            intent.putExtra("kind", 1);
        } else if ("teacher".equals(tag)) {
            intent.putExtra("kind", 2);
        } else if ("parent".equals(tag)) {
            intent.putExtra("kind", 3);
        }
        activity.startActivityForResult(intent, 107);
    }
}
