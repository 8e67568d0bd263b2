/*
 * School screen that shows R.layout.activity_temp_mi_school under a centred custom title bar
 * holding the activity title, and fills the options menu from R.menu.menu_temp_mi_school.
 */
package com.lornevel.hs.activity.temp;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.BaseActivity;

public class TempMiSchool extends BaseActivity {
    private TextView tvBarTitle;

	@Override
	protected void initActionBar() {
		if (actionBar != null) {
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
					| ActionBar.DISPLAY_HOME_AS_UP
					| ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setIcon(R.color.c_trans); // 去掉ICON
            // The view is inflated without a parent, so the WRAP_CONTENT params below are the only
            // layout params it gets.
            View v = inflater.inflate(R.layout.view_backbar, null);
            tvBarTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvBarTitle.setText(getTitle());
			// 解决自定义布局不能居中的问题
			actionBar.setCustomView(v, new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			ActionBar.LayoutParams lp = (ActionBar.LayoutParams) v
					.getLayoutParams();
			// For example, LEFT|CENTER_VERTICAL becomes CENTER_HORIZONTAL|CENTER_VERTICAL: the
			// mask clears only the horizontal bits before | adds the centre flag.
			lp.gravity = lp.gravity  & ~Gravity.HORIZONTAL_GRAVITY_MASK
					| Gravity.CENTER_HORIZONTAL;
			// Re-adding the view after clearing it is what hands the bar the edited params.
			actionBar.setCustomView(null);
			actionBar.setCustomView(v, lp);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temp_mi_school);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_temp_mi_school, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Home closes the screen and returns false, settings is consumed with no action, and other
		// ids go to the base class.
		if (id == android.R.id.home) {
			finish();
			return false;
		} else if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
