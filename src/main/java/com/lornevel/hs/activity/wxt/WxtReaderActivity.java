/*
 * Lists the readers of a message: onCreate takes the serialized ReaderBean list from the mReaders
 * extra, hands it to a WxtReaderAdapter and attaches that adapter to the ListView, while the
 * action bar shows the activity title centred. Home finishes the activity.
 */
package com.lornevel.hs.activity.wxt;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.ReaderBean;

import java.util.List;

public class WxtReaderActivity extends Activity {
    private TextView tvBarTitle;
    protected ActionBar actionBar;
    protected LayoutInflater inflater;
    private ListView list;
    private List<ReaderBean> mReaders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxt_list1);
        inflater = LayoutInflater.from(this);
        actionBar = getActionBar();
        initActionBar();
        // The extra is cast unchecked to a list of ReaderBean; if it is absent, the adapter
        // receives null.
        mReaders = (List<ReaderBean >) getIntent().getSerializableExtra("mReaders");
        list = (ListView) this.findViewById(R.id.listView);
        WxtReaderAdapter adapter = new WxtReaderAdapter(this, this);
        adapter.setItems(mReaders);
        list.setAdapter(adapter);
    }

    /**
     * Swaps the action-bar title for the back-bar layout with the activity title, and centres it
     * by editing the gravity and setting the view again so the new params apply; does nothing
     * without an action bar.
     */
    protected void initActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_HOME
                            | ActionBar.DISPLAY_SHOW_CUSTOM
                            | ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setIcon(R.color.c_trans);

            View v = inflater.inflate(R.layout.view_backbar, null);
            tvBarTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvBarTitle.setText(getTitle());

            //setCustomViewParams
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            actionBar.setCustomView(v, params);

            ActionBar.LayoutParams param = (ActionBar.LayoutParams) v.getLayoutParams();
            // Only the horizontal gravity bits are swapped for CENTER_HORIZONTAL; vertical bits
            // stay as they were.
            param.gravity = (param.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL;

            actionBar.setCustomView(null);
            actionBar.setCustomView(v, param);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the screen without setting a result, then still goes on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
