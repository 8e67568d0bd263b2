/*
 * Supplies an item count and a view for each index.
 */
package com.lornevel.hs.view;

import android.view.View;

public interface ItemProvider {

	int getCount();

	View getView(int index);
}
