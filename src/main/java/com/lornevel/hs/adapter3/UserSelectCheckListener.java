/*
 * Passes a checkbox click, with the row position captured at bind time, to the user adapter's
 * loadListener when one is set.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class UserSelectCheckListener implements View.OnClickListener {
    final UserSelectAdapter adapter;
    final int position;

    UserSelectCheckListener(UserSelectAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.loadListener!=null){
            adapter.loadListener.onCheckBoxClick(v, position);
        }
    }
}
