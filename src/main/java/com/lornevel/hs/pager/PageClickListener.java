/*
 * Callback for taps on a pager page, given the tapped view and its position in the item list.
 */
package com.lornevel.hs.pager;

import android.view.View;

public interface PageClickListener {

    void onPageClick(View view, int position);

}
