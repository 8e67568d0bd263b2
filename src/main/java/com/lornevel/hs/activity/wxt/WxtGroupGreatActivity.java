/*
 * Lets the user name a new group from members passed in through the intent and submit it to the
 * server. onCreate reads the UserGroupBean extra, copies its user list into two lists, and binds
 * the grid to an adapter and a click listener that both receive this activity. The confirm menu
 * item calls loadData only when the checked list is non-empty. loadData shows the loading dialog,
 * joins the checked uids into one parameter and queues a Gson request whose outcome goes to
 * GroupCreateListener or GroupGreatErrorListener. onDestroy dismisses any loading dialog still
 * open.
 */
package com.lornevel.hs.activity.wxt;

import android.app.ActionBar;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.OgrGroupBeen;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.UserGroupBean;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.request.BaseApi;
import com.lornevel.hs.util.DisplayUtil;
import com.lornevel.hs.util.LogUtils;
import com.lornevel.hs.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WxtGroupGreatActivity extends Activity {
    protected ActionBar actionBar;
    private TextView tvBarTitle;
    private GridView gridView;

    protected LayoutInflater inflater;
    protected LoadingDialog loadView;
    protected SessionManager manager;
    protected RequestManager reqQueue;
    protected UrlBuilder server;
    private GroupUserAdapter adapter;

    private EditText groupName;
    private UserGroupBean tempUserGroup;

    /**
     * Both lists are package-visible and start empty, but onCreate replaces each with its own copy
     * of the passed-in user list, so changing one leaves the other and the intent bean untouched.
     */
    List<UserBean> mUserChecked = new ArrayList<UserBean>();
    List<UserBean> mUserSelected = new ArrayList<UserBean>();

    /**
     * Renders the back label as white, anti-aliased, centred text on a transparent 48dp square
     * bitmap.
     */
    private Drawable getBackDrawable() {
        int w = DisplayUtil.dpToPx(getBaseContext(),48);
        int h = DisplayUtil.dpToPx(getBaseContext(),48);
        Bitmap b = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        RectF r = new RectF(0,0,w,h);
        p.setTextSize(DisplayUtil.spToPx(getBaseContext(),25));
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // Places the baseline so the box from fm.top to fm.bottom sits in the middle: with a 96px
        // square, fm.top -60 and fm.bottom 16, (96 - 16 - 60) / 2 = 10 and z = 10 + 60 = 70, so
        // the glyphs span 10 to 86px with 10px above and below.
        float z = r.top + (r.bottom - r.top - fm.bottom + fm.top) / 2 - fm.top;
        p.setTextAlign(Paint.Align.CENTER);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        c.drawText(getString(R.string.label_back), r.centerX(), z, p);
        Drawable d = new BitmapDrawable(getResources(), b);
        return d;
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void hideLoading() {
        if (loadView != null && loadView.isShowing()) {
            loadView.dismiss();
        }
    }
    /**
     * Skipped entirely when getActionBar returned null. Otherwise the bar shows the view_backbar
     * layout titled with the activity title, plus the home-as-up button that onOptionsItemSelected
     * handles.
     */
    protected void initActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                    | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setIcon(R.color.c_trans);

            View customNav = inflater.inflate(R.layout.view_backbar, null);
            tvBarTitle = (TextView) customNav.findViewById(R.id.tvTitle);
            tvBarTitle.setText(getTitle());
            // The view is attached once so that it gains ActionBar.LayoutParams, because
            // getLayoutParams returns null for a view inflated without a parent.
            actionBar.setCustomView(customNav, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT));
            ActionBar.LayoutParams param = (ActionBar.LayoutParams) customNav.getLayoutParams();
            // Clears only the horizontal gravity bits so any vertical gravity is kept, then sets
            // centre; the view is removed and set again so the bar applies the changed params.
            param.gravity &= ~Gravity.HORIZONTAL_GRAVITY_MASK;
            param.gravity |= Gravity.CENTER_HORIZONTAL;
            actionBar.setCustomView(null);
            actionBar.setCustomView(customNav, param);
        }
    }

    /**
     * Each checked uid is followed by a comma, so uids 3 and 7 give "3,7,". The request also
     * carries the session sid and uid and the group name as typed.
     */
    public void loadData() {
        showLoading();
        String cuid = "";
        for(UserBean userBean : mUserChecked){
            cuid += userBean.getUid() + ",";
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", manager.getSession().getSid());
        params.put("uid", manager.getSession().getUid());
        params.put("gname",groupName.getText().toString());
        params.put("uids",cuid);
        GsonRequest<OgrGroupBeen> jObjRequest = new GsonRequest<OgrGroupBeen>(server.buildUrl("Wxtgroupcreat", params), OgrGroupBeen.class, new GroupCreateListener(this),
                new GroupGreatErrorListener(this));
        reqQueue.addToRequestQueue(jObjRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxt_groupgreat_gridview);
        manager = SessionManager.getInstance();
        reqQueue = RequestManager.getInstance(this);
        server = UrlBuilder.getInstance();
        groupName = (EditText) findViewById(R.id.groupname);
        inflater = LayoutInflater.from(this);
        actionBar = getActionBar();
        initActionBar();
        // 获取传递进来的用户组对象
        tempUserGroup = (UserGroupBean) getIntent().getSerializableExtra("tempUserGroup");
        mUserChecked = new ArrayList<UserBean>(tempUserGroup.getUserListBean().getUserList());
        mUserSelected = new ArrayList<UserBean>(tempUserGroup.getUserListBean().getUserList());
        gridView = (GridView)findViewById(R.id.userGrid);
        adapter = new GroupUserAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GroupMemberClickListener(this));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select1, menu);
        return true;
    }


    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes without returning, so the id is still compared with action_confirm, which
        // does not match, and the call falls through to super.
        if(id == android.R.id.home){
            finish();
        }
        if(id == R.id.action_confirm){
            // With no checked users, confirm only shows a toast and sends nothing. Both branches
            // return true, so the item counts as handled.
            if(mUserChecked.size() < 1){
                Toast.makeText(WxtGroupGreatActivity.this, getString(R.string.label_team_null), Toast.LENGTH_SHORT).show();
            }else{
                loadData();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }




    /**
     * NoConnectionError is a subclass of NetworkError in Volley, so it has to be tested first; in
     * the other order every lost connection would be reported as a bad network. Any other error
     * shows its own message, or a generic string when that message is null.
     */
    protected String parseError(VolleyError error) {
        LogUtils.warnFor(BaseApi.class, error.getMessage());
        return (error instanceof NoConnectionError) ? getString(R.string.label_break_inter)
                : (error instanceof NetworkError) ? getString(R.string.bad_network)
                : (error instanceof ServerError) ? getString(R.string.label_error_server)
                : (error instanceof AuthFailureError) ? getString(R.string.label_fail_give)
                : (error instanceof ParseError) ? getString(R.string.label_fail_analysis)
                : (error instanceof TimeoutError) ? getString(R.string.label_request_timeout)
                : (error.getMessage() == null) ? getString(R.string.label_no_request)
                : error.getMessage();
    }
    public void showLoading() {
        showLoading(R.string.loading);
    }
    public void showLoading(int resourceId) {
        showLoading(getString(resourceId));
    }
    /**
     * The dialog is created on the first call and reused afterwards. Its message is updated on
     * every call, so a second call while it is showing only changes the text.
     */
    public void showLoading(String message) {
        if (loadView == null) {
            loadView = new LoadingDialog(this, R.style.DialogStyle);
        }
        loadView.setMessage(message);
        if (!loadView.isShowing())
            loadView.show();
    }
    /**
     * Shows the message as a toast instead of in the dialog and attaches the cancel listener to
     * the existing dialog. The dialog is created only by showLoading(String), so that must have
     * run first.
     */
    public void showLoading(String message, DialogInterface.OnCancelListener listener) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        loadView.setOnCancelListener(listener);
    }
}
