/*
 * Confirm handler for a download dialog that first dismisses the dialog, then starts an APK
 * download from the URL of the bean captured at construction, using the main activity's context.
 */
package com.lornevel.hs.activity;

import android.view.View;

import com.lornevel.hs.bean.AppBean;
import com.lornevel.hs.request.FilePresenter;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.OnConfirmListener;

class DownloadDialogListener2 implements OnConfirmListener{
	final NewMainActivity activity;
	final AppBean bean;
	
	DownloadDialogListener2(NewMainActivity activity, AppBean bean){
		this.activity=activity;
		this.bean=bean;
	}
	
	@Override
	public void onConfirm(ConfirmDialog dialog, View btn) {
		dialog.dismiss();
		new FilePresenter(activity.context).downloadApk(bean.getUrl());
	}
}
