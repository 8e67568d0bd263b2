/*
 * Search button handler for FriendRandomListActivity. An empty keyword box shows a hint toast and
 * moves focus back to the field; otherwise the typed text goes to getFriendList and the keyboard
 * is hidden.
 */
package com.lornevel.hs.activity.school;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lornevel.hs.R;

class FriendRandomSearchClickListener implements View.OnClickListener {

	final FriendRandomListActivity activity;

	FriendRandomSearchClickListener(FriendRandomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (TextUtils.isEmpty(activity.searchET.getText())) {
			Toast.makeText(activity, activity.getString(R.string.hint_input_keyword), Toast.LENGTH_SHORT).show();
			activity.searchET.requestFocus();
		} else {
			activity.getFriendList(activity.searchET.getText().toString());
			activity.hideKeyboard();
		}
	}
}
