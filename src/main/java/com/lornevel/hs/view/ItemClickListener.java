/*
 * Callback for a clicked item view and its index.
 */
package com.lornevel.hs.view;

import android.view.View;

public interface ItemClickListener {

	void onItemClick(View view, int index);
}
