/*
 * Base for list screens of MsgBean items shown through a MsgGroupAdapter subtype. onCreate creates
 * a WxtMessageApi and registers this activity as its GetListener, so failed requests come back to
 * blGetFailure. There they are shown as a toast and passed to the list's failure handling.
 */
package com.lornevel.hs.activity.wxt;

import android.content.Intent;
import android.os.Bundle;

import com.lornevel.hs.activity.base.EListViewActivity;
import com.lornevel.hs.adapter.MsgGroupAdapter;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.WxtMessageApi;

/**
 * 微信通基类
 */
public abstract class WxtActivity<D extends MsgGroupAdapter> extends
        EListViewActivity<MsgBean, D> implements GetListener {

    protected WxtMessageApi wxtBl;

    @Override
    public void blGetFailure(String error, String tag) {
        showToast(error);
        onLoadDataFailure(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // A returning screen that sets result code 131 makes the list reload; other result
            // codes leave it as it is.
            case 131:
                loadData();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxtBl = new WxtMessageApi(context);
        wxtBl.setDataCallback(this);
    }
}
