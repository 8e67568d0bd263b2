/*
 * Forwards a click on a row's extra text, with the row position fixed at bind time, to the
 * adapter's scrollListener, and ignores it while that listener is unset.
 */
package com.lornevel.hs.adapter3;

import android.view.View;

class OrgItemClickListener implements View.OnClickListener {
    final OrgSelectAdapter adapter;
    final int position;

    OrgItemClickListener(OrgSelectAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.scrollListener!=null){
            adapter.scrollListener.onClick(v, position);
        }
    }
}
