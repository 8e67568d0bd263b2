/*
 * Shows one received message in detail and lets its owner delete it. onCreate reads the id, uid,
 * type, isread and mine extras, binds the views, builds a centred action-bar title, then calls
 * loadData, which shows the loading dialog and queues a Volley GSON request for the detail.
 * Separate listener objects, each given this activity, handle the reply, the errors, the video
 * thumbnail click and the delete confirmation, which leads to delMsg. The delete menu appears only
 * for the user's own message. parseError turns a Volley failure into a message string, and one
 * loading dialog is reused until onDestroy dismisses it.
 */
package com.lornevel.hs.activity.wxt;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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
import com.lornevel.hs.adapter3.PhotoAdapter;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.base.BaseBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.request.BaseApi;
import com.lornevel.hs.util.DisplayUtil;
import com.lornevel.hs.util.LogUtils;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.LoadingDialog;
import com.lornevel.hs.view.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class WxtReMsgInfoActivity extends Activity {
    protected Context context;
    protected ActionBar actionBar;
    protected LayoutInflater inflater;

    protected SessionManager manager;
    protected RequestManager reqQueue;
    protected UrlBuilder server;

    private TextView tvBarTitle;
    protected LoadingDialog loadView;
    
    public CircleImageView ivLogo;
    public TextView tvTitle;
    public TextView tvName;
    public TextView tvSendName;
    public TextView tvTime;
    public TextView tvContent;
    protected String mid;
    protected String uid;
    protected String type;
    protected String isread;
    public NoScrollGridView nGridView;
    protected PhotoAdapter photoAdapter;
    protected ImageView videoimg;
    protected boolean mine;
    public TextView showContent;
    public boolean showContentType=false;

    public int screanWidth;// 屏幕宽（像素，如：480px）
    public float screanDensity;// 屏幕密度（0.75 / 1.0 / 1.5）

    /**
     * Paints the back label in white, centred in a square bitmap 48dp on a side, and wraps it as a
     * drawable.
     */
    private Drawable getBackDrawable() {
        int width = DisplayUtil.dpToPx(getBaseContext(), 48);
        int height = DisplayUtil.dpToPx(getBaseContext(), 48);

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint p = new Paint();

        RectF rf = new RectF(0, 0, width, height);
        p.setTextSize(DisplayUtil.spToPx(getBaseContext(), 25));
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        // Puts the middle of the text's top-to-bottom box on the middle of the square: with a
        // height of 96px, top -40 and bottom 10, the baseline is (96 - 10 - 40) / 2 + 40 = 63, so
        // the glyphs span 23 to 73 around the centre 48.
        float baseline = rf.top + (rf.bottom - rf.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        p.setTextAlign(Paint.Align.CENTER);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        canvas.drawText(getString(R.string.label_back), rf.centerX(), baseline, p);

        return new BitmapDrawable(getResources(), output);
    }

    /**
     * Replaces the action-bar title with the view_backbar layout showing the activity title,
     * centred horizontally; does nothing when the window has no action bar.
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

            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            actionBar.setCustomView(v, params);

            ActionBar.LayoutParams param = (ActionBar.LayoutParams) v.getLayoutParams();
            // Clears only the horizontal bits of the gravity and sets CENTER_HORIZONTAL, keeping
            // whatever vertical gravity the params already had.
            param.gravity = (param.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL;

            // The custom view is detached and attached again with the edited params so the new
            // gravity is applied.
            actionBar.setCustomView(null);
            actionBar.setCustomView(v, param);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxt_rec_msginfo);
        context = this;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screanDensity=metrics.density;
        screanWidth=metrics.widthPixels;// (480px)
        manager = SessionManager.getInstance();
        reqQueue = RequestManager.getInstance(this);
        server = UrlBuilder.getInstance();

        inflater = LayoutInflater.from(this);
        actionBar = getActionBar();
        initActionBar();

        Intent intent = getIntent();
        // The extras are kept in fields because loadData and delMsg send type and isread with
        // their requests, and the options menu compares uid with the signed-in user.
        mid = intent.getStringExtra("id");
        uid=intent.getStringExtra("uid");
        type=intent.getStringExtra("type");
        isread=intent.getStringExtra("isread");
        mine=intent.getBooleanExtra("mine",false);
        ivLogo = (CircleImageView) findViewById(R.id.ivLogo);
        tvTitle = (TextView) findViewById(R.id.tvtitle);
        tvSendName = (TextView) findViewById(R.id.tvSendName);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvContent = (TextView) findViewById(R.id.tvContent);
        showContent = (TextView) findViewById(R.id.showContent);
        nGridView = (NoScrollGridView) findViewById(R.id.nGridView);
        videoimg = (ImageView) findViewById(R.id.videoimg);
        videoimg.setOnClickListener(new WxtReMsgVideoClickListener(this));
        loadData(mid);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete menu is offered when the caller marked the message as mine or its uid matches
        // the session user; otherwise the none menu is inflated.
        if (!mine && !manager.getSession().getUid().equals(uid)) {
            getMenuInflater().inflate(R.menu.none, menu);
        } else {
            getMenuInflater().inflate(R.menu.msg, menu);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing loading dialog before the activity is torn down, so it is not
        // left attached to a destroyed window.
        hideLoading();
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
        Boolean ret = false;
        int id = item.getItemId();
        // Home sets result code 142 with an empty intent and finishes; the item then still passes
        // through the else branch to the superclass.
        if (id == android.R.id.home) {
            setResult(142, new Intent());
            finish();
        }
        // Delete only opens a confirmation dialog; the listener set on it takes over if the user
        // agrees.
        if (id == R.id.action_delete) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.DialogStyle);
            confirmDialog.setInfo(getString(R.string.label_sure_del));
            confirmDialog.setConfirmListener(new WxtReMsgDeleteConfirm(this));
            confirmDialog.show();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    /**
     * Logs the error under the BaseApi class, then maps it to a user message by type.
     * NoConnectionError is tested before NetworkError because Volley declares it as a subclass of
     * NetworkError, so reversing them would hide the no-connection text. An error of no listed
     * type gives its own message, or label_no_request when that is null.
     */
    protected String parseError(VolleyError error) {
        LogUtils.warnFor(BaseApi.class, error.getMessage());

        return (error instanceof NoConnectionError) ? getString(R.string.label_break_inter)
                : (error instanceof NetworkError) ? getString(R.string.bad_network)
                : (error instanceof ServerError) ? getString(R.string.label_error_server)
                : (error instanceof AuthFailureError) ? getString(R.string.label_fail_give)
                : (error instanceof ParseError) ? getString(R.string.label_fail_analysis)
                : (error instanceof TimeoutError) ? getString(R.string.label_request_timeout)
                : error.getMessage() == null ? getString(R.string.label_no_request) : error.getMessage();

    }

    public void showLoading() {
        showLoading(R.string.loading);
    }

    public void showLoading(int messageId) {
        showLoading(getString(messageId));
    }

    /**
     * One dialog per activity: it is built on first use, its text is updated on every call, and
     * show() runs only when it is not already showing, so repeated calls never stack dialogs.
     */
    public void showLoading(String message) {
        if (loadView == null) {
            loadView = new LoadingDialog(this, R.style.DialogStyle);
        }
        loadView.setMessage(message);
        if (!loadView.isShowing()) {
            loadView.show();
        }
    }

    /**
     * Calling it before any dialog exists or after it is hidden does nothing.
     */
    public void hideLoading() {
        if (loadView != null && loadView.isShowing()) {
            loadView.dismiss();
        }
    }

    public void showLoading(String message, DialogInterface.OnCancelListener onCancelListener) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        loadView.setOnCancelListener(onCancelListener);
    }

    /**
     * Queues the delete request for message mid of user uid; type and isread come from the intent
     * extras rather than the arguments. The parameters, with common ones added by addCommonParams,
     * go to the wxtinfodel service URL, and the outcome is handled by the delete listener pair.
     */
    public void delMsg(String uid, String mid, IndexValue indexValue) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("mid", mid);
        params.put("type", type);
        params.put("isread", isread);
        GsonRequest req = new GsonRequest<BaseBean>(server.getServiceUrl("wxtinfodel"),
                server.addCommonParams(params),BaseBean.class,
                new WxtReMsgDeleteListener(this),
                new WxtReMsgDeleteErrorListener(this));
        reqQueue.addToRequestQueue(req);
    }

    /**
     * Loads the detail for message id as the signed-in user, not the uid extra. The parameters are
     * built into the wxtinfodetail URL, the reply is parsed as MsgBean, and the loading dialog is
     * shown before the request is queued.
     */
    public void loadData(String id) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uid", manager.getSession().getUid());
        params.put("mid", id);
        params.put("isread",isread);
        params.put("type", type);
        GsonRequest req = new GsonRequest<>(server.buildUrl("wxtinfodetail", params), MsgBean.class,
                new WxtReMsgLoadListener(this), new WxtReMsgErrorListener(this));
        reqQueue.addToRequestQueue(req);
    }
}
