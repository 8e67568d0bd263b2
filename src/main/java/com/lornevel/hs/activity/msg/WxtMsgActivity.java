/*
 * Read-only detail screen for one WxtMessageApi message, built on MsgActivity. onCreate creates
 * wxtBl, sets this screen as its data callback and loads the detail by mid. getHeaderView hides
 * the star, up and comment blocks and sets kind to 2, and blPostSuccess handles only "infodelete".
 */
package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.request.WxtMessageApi;

public class WxtMsgActivity extends MsgActivity {

    protected WxtMessageApi wxtBl;

    @Override
    public void blPostSuccess(Object bean, String tag, IndexValue iv) {
        switch (tag) {
            case "infodelete":
                showToast(getString(R.string.label_del_success));
                // A non-null iv names one deleted answer; the message itself stays open.
                if (iv != null) {
                    adapter.removeMsg(iv);
                    break;
                }
                // With no iv, the whole message was deleted: result code 131 is returned with
                // indexPath under "index", and the screen closes.
                final Intent myIntent = new Intent();
                myIntent.putExtra("index", indexPath);
                setResult(131, myIntent);
                finish();
                break;
        }
    }

    @Override
    protected View getHeaderView() {
        View headerView = super.getHeaderView();
        kind = 2;
        headerView.findViewById(R.id.llStar).setVisibility(View.GONE);
        headerView.findViewById(R.id.llUp).setVisibility(View.GONE);
        headerView.findViewById(R.id.llComment).setVisibility(View.GONE);

        return headerView;
    }

    @Override
    protected void loadData() {
        wxtBl.getMessageDetail(mid);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // wxtBl must exist and have its callback set before loadData, which uses it.
        wxtBl = new WxtMessageApi(context);
        wxtBl.setDataCallback(this);

        loadData();
    }
}
