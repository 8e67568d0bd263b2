/*
 * Shows the custom groups layout and adds no behavior of its own.
 */
package com.lornevel.hs.activity.ai;

import android.app.Activity;
import android.os.Bundle;

import com.lornevel.hs.R;

public class ButtonActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxt_customgroups);
	}
}
