package com.lornevel.hs.activity.msg;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.ActiveBean;

/**
 * Shows an activity's page, fetched by its id for the current user, with a button to join it.
 * The button is off while the page loads and once the user has joined.
 */
public class ActiveInfoActivity extends TgDetailActivity {

    protected Button bJoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button lies over the bottom of the page, whatever layout holds the web view.
        View joinView = inflater.inflate(R.layout.view_active_join, null);
        addContentView(joinView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        bJoin = (Button) joinView.findViewById(R.id.bJoin);
        bJoin.setEnabled(false);
        bJoin.setOnClickListener(new ActiveInfoClickListener(this));
    }

    @Override
    protected void loadData() {
        showLoading();
        activeBl.fetchActiveInfo(id, manager.getSession().getUid());
    }

    @Override
    public void blGetSuccess(Object result, String tag) {
        if ("activeinforegistration".equals(tag)) {
            showToast(getString(R.string.label_control_success));
            bJoin.setEnabled(false);
        } else {
            super.blGetSuccess(result, tag);
            // enrollFlag "1": the current user has already joined.
            bJoin.setEnabled(!"1".equals(((ActiveBean) result).getEnrollFlag()));
        }
    }
}
