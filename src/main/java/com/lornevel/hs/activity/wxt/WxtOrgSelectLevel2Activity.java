package com.lornevel.hs.activity.wxt;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.OgrWrapBeen;
import com.lornevel.hs.imaging.GsonRequest;

/**
 * The sub-orgs of one org (the "orgid" extra), with the same ticking and drilling down as the top
 * level. Confirm hands the selection back to the level above with result 139.
 */
public class WxtOrgSelectLevel2Activity extends WxtOrgSelectLevel1Activity {

    @Override
    protected void loadData() {
        showLoading(getString(R.string.loading));
        String parentid = getIntent().getStringExtra("orgid");
        GsonRequest<OgrWrapBeen> request = new GsonRequest<OgrWrapBeen>(server.buildUrl("wxtorglists", orgParams(parentid)),
                OgrWrapBeen.class, new WxtOrgSelectLevel2LoadListener(this), new WxtOrgSelectLevel2ErrorListener(this));
        reqQueue.addToRequestQueue(request);
    }
}
