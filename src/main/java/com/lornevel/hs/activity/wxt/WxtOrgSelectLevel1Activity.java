/*
 * Copies the selections passed in, asks the server for the orgs whose parentid is "-1", and lets
 * the user tick orgs and drill into them. Ticks edit mOrgChecked in place. A drill-down hands the
 * current lists to the next screen, and what that screen returns on confirm replaces them. Confirm
 * returns both lists, a summary text and the type with result 139. That is the same result code
 * this activity expects for its own request 138, so nested screens pass the selection back up one
 * level at a time.
 */
package com.lornevel.hs.activity.wxt;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.CheckBoxClickListener;
import com.lornevel.hs.adapter3.ClickListener;
import com.lornevel.hs.adapter3.OrgSelectAdapter;
import com.lornevel.hs.bean.OgrBeen;
import com.lornevel.hs.bean.OgrWrapBeen;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.request.BaseApi;
import com.lornevel.hs.util.LogUtils;
import com.lornevel.hs.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Top level of the school's org tree of one type (1 students, 2 teachers). Orgs are ticked here;
 * an org's info opens its sub-orgs (WxtOrgSelectLevel2Activity) or, at the bottom, its users
 * (WxtUserSelectActivity). Confirm returns result 139 with userlist, orglist, info and type.
 */
public class WxtOrgSelectLevel1Activity extends Activity implements CheckBoxClickListener, ClickListener {
    protected SessionManager manager;
    protected RequestManager reqQueue;
    protected UrlBuilder server;
    protected LayoutInflater inflater;
    protected ActionBar actionBar;
    protected LoadingDialog loadView;
    private ListView listView;

    OrgSelectAdapter adapter;
    /**
     * The rows currently shown; positions from the row callbacks index this list.
     */
    List<OgrBeen> data;
    /**
     * Read from the intent before loadData runs, since orgParams sends it with every request;
     * defaults to 1 when the extra is absent.
     */
    int type;
    /**
     * Built only when confirming.
     */
    String info;
    /**
     * Both lists are non-null after onCreate, and they are new ArrayLists, so ticking here never
     * changes the lists the caller passed in.
     */
    ArrayList<UserBean> mUserChecked;
    ArrayList<OgrBeen> mOrgChecked;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxt_list);
        manager = SessionManager.getInstance();
        reqQueue = RequestManager.getInstance(this);
        server = UrlBuilder.getInstance();
        inflater = LayoutInflater.from(this);
        actionBar = getActionBar();
        // initActionBar reads inflater and actionBar, so it must come after they are assigned.
        initActionBar();

        // The callers may pass no selection at all; both lists then start empty.
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        List<UserBean> users = (List<UserBean>) intent.getSerializableExtra("userlist");
        List<OgrBeen> orgs = (List<OgrBeen>) intent.getSerializableExtra("orglist");
        mUserChecked = users == null ? new ArrayList<UserBean>() : new ArrayList<UserBean>(users);
        mOrgChecked = orgs == null ? new ArrayList<OgrBeen>() : new ArrayList<OgrBeen>(orgs);

        listView = (ListView) findViewById(R.id.listView);
        adapter = new OrgSelectAdapter(this);
        adapter.setCheckedOrgs(mOrgChecked);
        // Registers this activity as the rows' CheckBoxClickListener and ClickListener, so ticks
        // reach onCheckBoxClick and info taps reach onClick.
        adapter.setLoadListener(this);
        adapter.setScrollListener(this);
        listView.setAdapter(adapter);

        // Runs last, once type and the session, queue and URL managers are ready for orgParams.
        loadData();
    }

    /**
     * The orgs of this type at the top of the tree, whose parentid is "-1".
     */
    protected void loadData() {
        showLoading(getString(R.string.loading));
        // The response is parsed into OgrWrapBeen; success and failure go to the two listener
        // objects, each given this activity.
        GsonRequest<OgrWrapBeen> request = new GsonRequest<OgrWrapBeen>(server.buildUrl("wxtorglists", orgParams("-1")),
                OgrWrapBeen.class, new WxtOrgSelectLevel1LoadListener(this), new WxtOrgSelectLevel1ErrorListener(this));
        reqQueue.addToRequestQueue(request);
    }

    /**
     * Parameters for one level of the tree: session id and user id from the current session, this
     * screen's type, and the parent org ("-1" for the top).
     */
    protected Map<String, String> orgParams(String parentid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", manager.getSession().getSid());
        params.put("uid", manager.getSession().getUid());
        params.put("type", String.valueOf(type));
        params.put("parentid", parentid);
        return params;
    }

    /**
     * Ticks or unticks the org of the row; orgs are matched by orgid.
     */
    @Override
    public void onCheckBoxClick(View view, int position) {
        OgrBeen org = data.get(position);
        // Removing any entry with the same orgid first, then adding only when checked, keeps one
        // entry per org. Ticking org A adds one A, and unticking removes it and adds nothing.
        // Matching by orgid rather than by object lets an org returned from another screen match
        // the freshly loaded row.
        for (int i = 0; i < mOrgChecked.size(); i++) {
            if (org.getOrgid().equals(mOrgChecked.get(i).getOrgid())) {
                mOrgChecked.remove(i);
                break;
            }
        }
        if (((CheckBox) view).isChecked()) {
            mOrgChecked.add(org);
        }
    }

    /**
     * The info of a row: an org with sub-orgs opens them, any other org its users.
     */
    @Override
    public void onClick(View view, int position) {
        OgrBeen org = data.get(position);
        Intent it;
        // A non-empty corgid marks an org with sub-orgs. The level-2 screen inherits this method,
        // so deeper levels open further level-2 screens the same way.
        if (!TextUtils.isEmpty(org.getCorgid())) {
            it = new Intent(this, WxtOrgSelectLevel2Activity.class);
            it.putExtra("type", type);
            it.putExtra("orgid", org.getOrgid());
            it.putExtra("userlist", mUserChecked);
            it.putExtra("orglist", mOrgChecked);
            // Request 138 pairs with result 139 in onActivityResult, which takes back both lists.
            startActivityForResult(it, 138);
        } else {
            it = new Intent(this, WxtUserSelectActivity.class);
            it.putExtra("type", type);
            it.putExtra("orgid", org.getOrgid());
            // Only the users go to the user screen, under the key "list"; request 136 pairs with
            // its result 141.
            it.putExtra("position", position);
            it.putExtra("list", mUserChecked);
            startActivityForResult(it, 136);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other pair, such as a child left with the up arrow, leaves the selection unchanged.
        if (requestCode == 136 && resultCode == 141) {
            // The user screen changes only users, so the org rows need no redraw.
            mUserChecked = new ArrayList<UserBean>((List<UserBean>) intent.getSerializableExtra("list"));
        } else if (requestCode == 138 && resultCode == 139) {
            mUserChecked = new ArrayList<UserBean>((List<UserBean>) intent.getSerializableExtra("userlist"));
            mOrgChecked = new ArrayList<OgrBeen>((List<OgrBeen>) intent.getSerializableExtra("orglist"));
            // mOrgChecked is now a new list, so the adapter is given it again and the rows are
            // redrawn.
            adapter.setCheckedOrgs(mOrgChecked);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wxt_select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Finishing without setResult means the caller gets no selection back and keeps its own.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_confirm) {
            // Example: with three users checked, info is the label_choose text, then "3", then the
            // label_people text; orgs are not counted.
            if (mUserChecked.size() == 0) {
                info = getString(R.string.label_choose_no);
            } else {
                info = getString(R.string.label_choose) + mUserChecked.size() + getString(R.string.label_people);
            }
            Intent it = new Intent();
            it.putExtra("userlist", (Serializable) mUserChecked);
            it.putExtra("orglist", (Serializable) mOrgChecked);
            it.putExtra("info", info);
            it.putExtra("type", type);
            // A level-2 screen's confirm therefore lands in its parent's 138/139 branch.
            setResult(139, it);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The screen title centred in view_backbar, as in the other wxt screens.
     */
    protected void initActionBar() {
        // Without an action bar there is nothing to set up.
        if (actionBar == null) return;
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setIcon(R.color.c_trans);
        View bar = inflater.inflate(R.layout.view_backbar, null);
        ((TextView) bar.findViewById(R.id.tvTitle)).setText(getTitle());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        actionBar.setCustomView(bar, params);
    }

    public void showLoading(String msg) {
        // One dialog is created lazily and reused; a call while it is showing only changes its
        // message.
        if (loadView == null)
            loadView = new LoadingDialog(this, R.style.DialogStyle);
        loadView.setMessage(msg);
        if (!loadView.isShowing())
            loadView.show();
    }

    public void hideLoading() {
        // Does nothing when no dialog exists or it is already closed, so onDestroy can call it
        // unconditionally.
        if (loadView != null && loadView.isShowing()) {
            loadView.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its window when
        // the activity finishes mid-request.
        hideLoading();
        super.onDestroy();
    }

    /**
     * NoConnectionError is checked before NetworkError because Volley makes it a subclass.
     */
    protected String parseError(VolleyError err) {
        // Logged under BaseApi's tag, not this class.
        LogUtils.warnFor(BaseApi.class, err.getMessage());
        if (err instanceof NoConnectionError) {
            return getString(R.string.label_break_inter);
        } else if (err instanceof NetworkError) {
            return getString(R.string.bad_network);
        } else if (err instanceof ServerError) {
            return getString(R.string.label_error_server);
        } else if (err instanceof AuthFailureError) {
            return getString(R.string.label_fail_give);
        } else if (err instanceof ParseError) {
            return getString(R.string.label_fail_analysis);
        } else if (err instanceof TimeoutError) {
            return getString(R.string.label_request_timeout);
        }
        // Any other error shows its own message, or label_no_request when it has none.
        return err.getMessage() == null ? getString(R.string.label_no_request) : err.getMessage();
    }
}
