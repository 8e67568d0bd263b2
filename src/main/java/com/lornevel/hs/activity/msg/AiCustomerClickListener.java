package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.ai.AiCustomerActivity;

import java.io.Serializable;

/**
 * Listener for handling click action of ai customer button
 */
class AiCustomerClickListener implements View.OnClickListener {

	/**
	 * Activity
	 */
	final BoardPostActivity activity;

	/**
	 * Create a new instance of AiCustomerClickListener
	 */
	AiCustomerClickListener(BoardPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context, AiCustomerActivity.class);
		// backfilldata must implement Serializable, or this cast throws ClassCastException when
		// the button is clicked.
		i.putExtra("backfilldata",
				(Serializable) activity.backfilldata);
		// The result comes back under request code 145.
		activity.startActivityForResult(i, 145);
	}
}
