/*
 * Confirm handler for the login prompt: it dismisses the dialog, then opens the login screen from
 * the main activity's context.
 */
package com.lornevel.hs.activity;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.user.LoginActivity;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class LoginDialogListener implements OnConfirmListener{
	final NewMainActivity activity;
	
	LoginDialogListener(NewMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onConfirm(ConfirmDialog dialog, View btn) {
		dialog.dismiss();
		Intent intent = new Intent(activity.context, LoginActivity.class);
		activity.startActivity(intent);
	}
}
