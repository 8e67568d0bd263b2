/*
 * When the select-all switch is turned on, it ends the org and user picker at once with result
 * code 140. The returned Intent carries null user and org lists and a groups value meaning
 * everyone. Turning the switch off does nothing.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.widget.CompoundButton;

import com.lornevel.hs.R;

import java.io.Serializable;

class WxtOrgAndUserSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final WxtOrgAndUserSelectActivity activity;

    WxtOrgAndUserSelectAllListener(WxtOrgAndUserSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Intent it = new Intent();
            it.putExtra("userlist", (Serializable)null);
            it.putExtra("orglist", (Serializable)null);
            // Because both lists are null, this groups value is the only selection the caller
            // receives.
            it.putExtra("groups", "TYPE_CONST:ALL");
            // The activity's info is set from the current user picks (the prompt text when there
            // are none, otherwise the count followed by 人), while the Intent's info extra carries
            // the fixed all label.
            if (activity.mUserChecked == null || activity.mUserChecked.size() == 0)
                activity.info = activity.getString(R.string.hit_etGroups);
            else
                activity.info = activity.getString(R.string.label_choose) + activity.mUserChecked.size() + "人";
            it.putExtra("info", activity.getString(R.string.label_all_ts));
            activity.setResult(140, it);
            activity.finish();
        }
    }
}
