/*
 * Toggles the main activity's left drawer on each click: an open drawer is closed, and a closed
 * one is opened.
 */
package com.lornevel.hs.activity;

import android.view.Gravity;
import android.view.View;

class DrawerToggleListener implements View.OnClickListener{
	final NewMainActivity activity;
	
	DrawerToggleListener(NewMainActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			activity.mDrawerLayout.closeDrawer(Gravity.LEFT);
		} else {
			activity.mDrawerLayout.openDrawer(Gravity.LEFT);
		}
	}
}
