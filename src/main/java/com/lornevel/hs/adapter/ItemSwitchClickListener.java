/*
 * Passes each switch state change, with the button itself, to the adapter's switchListener when
 * one is set; the item is identified by the button's tag.
 */
package com.lornevel.hs.adapter;

import android.widget.CompoundButton;

class ItemSwitchClickListener implements CompoundButton.OnCheckedChangeListener {

    final ItemAdapter adapter;

    ItemSwitchClickListener(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.switchListener != null) {
            adapter.switchListener.onSwitchChanged(buttonView, isChecked);
        }
    }

}
