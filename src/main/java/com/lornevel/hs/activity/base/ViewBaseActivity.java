/*
 * Activity base without a window title. It sets the activity_base layout, looks up the left
 * container, the first right button, the centre title and the content frame, and offers helpers
 * that mark one ViewGroup and its children as selected while clearing a previous one.
 */
package com.lornevel.hs.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;

public class ViewBaseActivity extends Activity {

    protected ImageButton mLeftButton;
    protected LinearLayout mLeftButtonNew;
    protected Button mRightButtonBtn1;
    protected Button mRightButtonBtn2;
    protected Button mRightButtonBtn;
    protected ImageButton mRightButton;
    protected TextView mTitle;
    protected FrameLayout mContentView;
    protected LayoutInflater mInflater;
    /**
     * Read by the one-argument setSelectState but never assigned in this class.
     */
    protected ViewGroup mLastClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_base);
        // Only these four views and mInflater are assigned here; the other view fields stay null
        // unless a subclass sets them.
        mLeftButtonNew = (LinearLayout) findViewById(R.id.mLeftButtonNew);
        mContentView = (FrameLayout) findViewById(R.id.base_content);
        mRightButtonBtn1 = (Button) findViewById(R.id.base_right_button1);
        mTitle = (TextView) findViewById(R.id.base_center_txt);
        mInflater = LayoutInflater.from(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 设置选中切换状态
    protected void setSelectState(ViewGroup vg) {
        // Reads mLastClick without changing it, so the caller has to update mLastClick for the
        // next call to clear this group.
        vg.setSelected(true);
        if (mLastClick != null && !mLastClick.equals(vg)) {
            mLastClick.setSelected(false);
        }

        // Children are cleared by index, so the previous group needs at least as many children as
        // vg.
        for (int x = 0; x < vg.getChildCount(); x++) {
            vg.getChildAt(x).setSelected(true);
            if (mLastClick != null && !mLastClick.equals(vg)) {
                mLastClick.getChildAt(x).setSelected(false);
            }
        }
    }

    /**
     * Same selection swap with the previous group passed in; passing the same group twice just
     * leaves it selected.
     */
    protected void setSelectState(ViewGroup vg,ViewGroup lastVg) {
        vg.setSelected(true);
        if (lastVg != null && !lastVg.equals(vg)) {
            lastVg.setSelected(false);
        }

        for (int x = 0; x < vg.getChildCount(); x++) {
            vg.getChildAt(x).setSelected(true);
            if (lastVg != null && !lastVg.equals(vg)) {
                lastVg.getChildAt(x).setSelected(false);
            }
        }
    }
}
