/*
 * Confirm handler that stops following one school shown in FocusSchoolActivity. For a guest, the
 * follow is dropped through the manager and the school is removed from the activity's list and the
 * adapter right away. For a signed-in user, a cancel request goes to the server with the row
 * position attached, and a loading message is shown meanwhile.
 */
package com.lornevel.hs.activity.school;

import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.SchoolAdapter;
import com.lornevel.hs.bean.SchoolBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.greendao.GuestFocus;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class FocusSchoolCancelListener implements OnConfirmListener {

	final FocusSchoolActivity activity;

	final SchoolBean school;
	final int position;

	FocusSchoolCancelListener(FocusSchoolActivity activity, SchoolBean school, int position) {
		this.activity = activity;
		this.school = school;
		this.position = position;
	}

	@Override
	public void onConfirm(ConfirmDialog dialog, View v) {
		dialog.dismiss();
		// The GuestFocus carries only the school id, which is all the removal call receives.
		if (activity.manager.isGuest()) {
			GuestFocus guestFocus = new GuestFocus();
			guestFocus.setSid(school.getSid());
			activity.manager.removeGuestFocus(guestFocus);
			// Both the activity's own list and the adapter's item list are updated before the
			// redraw.
			activity.data.remove(school);
			activity.adapter.getItems().remove(school);
			((SchoolAdapter) activity.adapter).notifyDataSetChanged();
		} else {
			activity.showLoading(activity.getString(R.string.action_canceling));
			activity.schoolBl.cancelFocusSchool(activity.manager.getSession().getUid(), school.getSid(), new IndexValue(position));
		}
	}
}
