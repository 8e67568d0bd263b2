/*
 * Shows one message's details and lets its owner delete it. onCreate reads the message id,
 * publisher uid, type, read flag and a mine flag from the intent, binds the views, then calls
 * loadData. loadData shows the loading dialog and queues a wxtinfodetail request handled by
 * WxtMsgInfoLoadListener and WxtMsgInfoErrorListener; the request is kept so onDestroy can cancel
 * it. The delete item appears only when mine is set or the session uid equals the publisher uid.
 * Confirming it goes through a ConfirmDialog wired to WxtMsgInfoDeleteConfirm, and delMsg sends
 * the wxtinfodel request.
 */
package com.lornevel.hs.activity.wxt;

import android.app.ActionBar;
import android.app.Activity;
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
import android.widget.LinearLayout;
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
import com.lornevel.hs.bean.MsgInfoBean;
import com.lornevel.hs.bean.ReaderBean;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WxtMsgInfoActivity extends Activity {
    protected ActionBar actionBar;
    protected LayoutInflater inflater;
    protected LoadingDialog loadView;
    protected SessionManager manager;
    protected RequestManager reqQueue;
    protected UrlBuilder server;
    private TextView tvBarTitle;
    protected PhotoAdapter photoAdapter;
    /**
     * Holds the most recent detail request so that onDestroy can cancel it, which keeps Volley
     * from delivering its response after the activity is gone.
     */
    private GsonRequest<MsgInfoBean> loadRequest;

    public boolean showContentType=false;

    // 信息ＩＤ
    protected String mid;
    // 发布者
    protected String uid;
    // 消息种类
    protected String type;
    // 是否已读
    protected String isread;
    /**
     * Read from the "mine" extra with a default of false. When true, onCreateOptionsMenu offers
     * delete without comparing uids.
     */
    protected boolean mine;

    //标题
    public TextView tvTitle;
    //发布时间
    public TextView tvTime;
    //内容
    public TextView tvContent;
    //内容展开
    public TextView showContent;
    //九宫格照片
    public NoScrollGridView nGridView;
    //已读人数内容布局
    public  LinearLayout readerContent;
    //已读人数信息
    public TextView tvReadtotal;
    public TextView tvReadnumber;
    public TextView tvName;
    List<ReaderBean> mReaders;
    /**
     * Density and pixel width of the default display, read once in onCreate.
     */
    public float screanDensity;
    public int screanWidth;

    /**
     * Renders the back label as white text centred in a 48dp square bitmap; the baseline sits half
     * the leftover height below the top, offset by -fm.top.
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
        float z = r.top + (r.bottom - r.top - fm.bottom + fm.top) / 2 - fm.top;
        p.setTextAlign(Paint.Align.CENTER);
        p.setFlags(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        c.drawText(getString(R.string.label_back), r.centerX(), z, p);
        Drawable d = new BitmapDrawable(getResources(), b);
        return d;
    }
    /**
     * uid and mid come from the arguments, while type comes from the field set in onCreate. Unlike
     * loadData, which builds its params into the URL with buildUrl, this passes the service URL
     * and the params, extended by addCommonParams, to the request separately. No loading dialog is
     * shown here.
     */
    public void delMsg(String uid, String mid, IndexValue description) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("mid", mid);
        params.put("type",type);
        String url = server.getServiceUrl("wxtinfodel");
        GsonRequest<BaseBean> jObjRequest = new GsonRequest<BaseBean>(url, server.addCommonParams(params), BaseBean.class, new WxtMsgInfoDeleteListener(this),
                new WxtMsgInfoDeleteErrorListener(this));
        reqQueue.addToRequestQueue(jObjRequest);

    }
    public void hideLoading() {
        if (loadView != null && loadView.isShowing())
            loadView.dismiss();
    }
    /**
     * Does nothing without an action bar. Otherwise it shows view_backbar titled with the activity
     * title; the view is attached once to obtain ActionBar.LayoutParams, its horizontal gravity is
     * switched to centre, and it is set again.
     */
    protected void initActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                    | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setIcon(R.color.c_trans);

            View customNav = inflater.inflate(R.layout.view_backbar, null);
            tvBarTitle = (TextView) customNav.findViewById(R.id.tvTitle);
            tvBarTitle.setText(getTitle());
            actionBar.setCustomView(customNav, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT));
            ActionBar.LayoutParams param = (ActionBar.LayoutParams) customNav.getLayoutParams();
            param.gravity &= ~Gravity.HORIZONTAL_GRAVITY_MASK;
            param.gravity |= Gravity.CENTER_HORIZONTAL;
            actionBar.setCustomView(null);
            actionBar.setCustomView(customNav, param);
        }
    }

    /**
     * The mid comes from the argument, while uid, isread and type come from fields that onCreate
     * fills before calling this. Storing the new request in loadRequest replaces the previous one,
     * so only the latest can be cancelled.
     */
    public void loadData(String mid) {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("mid", mid);
        params.put("isread", isread);
        params.put("type",type);
        GsonRequest<MsgInfoBean> jObjRequest = new GsonRequest<MsgInfoBean>(server.buildUrl("wxtinfodetail", params), MsgInfoBean.class, new WxtMsgInfoLoadListener(this),
                new WxtMsgInfoErrorListener(this));
        loadRequest = jObjRequest;
        reqQueue.addToRequestQueue(jObjRequest);
    }
    /**
     * manager, reqQueue, server and inflater are assigned before initActionBar and loadData, which
     * both use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxt_msginfo);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screanDensity=dm.density;
        screanWidth=dm.widthPixels;
        manager = SessionManager.getInstance();
        reqQueue = RequestManager.getInstance(this);
        server = UrlBuilder.getInstance();
        inflater = LayoutInflater.from(this);
        actionBar = getActionBar();
        initActionBar();
        Intent intent = getIntent();
        mid = intent.getStringExtra("id");
        uid = intent.getStringExtra("uid");
        type=intent.getStringExtra("type");
        isread=intent.getStringExtra("isread");
        // String extras that are absent come back null and are put into the request params as
        // null.
        mine = intent.getBooleanExtra("mine", false);

        tvTitle = (TextView) findViewById(R.id.tvtitle);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvContent = (TextView) findViewById(R.id.tvContent);
        showContent=(TextView)findViewById(R.id.showContent);
        nGridView = (NoScrollGridView) findViewById(R.id.nGridView);
        readerContent = (LinearLayout) findViewById(R.id.readerContent);
        tvReadnumber = (TextView) findViewById(R.id.ivReadnumber);
        tvReadtotal= (TextView) findViewById(R.id.ivReadtotal);
        // Taps anywhere in the reader summary row go to ReadersClickListener, which receives this
        // activity.
        readerContent.setOnClickListener(new ReadersClickListener(this));

        loadData(mid);
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When mine is true, the uid comparison is skipped.
        if (mine || manager.getSession().getUid().equals(this.uid)) {
            getMenuInflater().inflate(R.menu.msg, menu);
        } else {
            getMenuInflater().inflate(R.menu.none, menu);
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        // The request is cancelled before the dialog is dismissed.
        if (loadRequest != null) {
            loadRequest.cancel();
        }
        hideLoading();
        super.onDestroy();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            // Returns result code 142 with an empty intent to the caller that started this screen
            // for a result. The method then keeps comparing ids and ends in super.
            setResult(142, new Intent());
            finish();
        }

        // Delete only opens a confirmation dialog here; what happens on confirm is up to
        // WxtMsgInfoDeleteConfirm.
        if(id == R.id.action_delete){
            ConfirmDialog dialog = new ConfirmDialog(this, R.style.DialogStyle);
            dialog.setInfo(getString(R.string.label_sure_del));
            dialog.setConfirmListener(new WxtMsgInfoDeleteConfirm(this));
            dialog.show();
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
     * NoConnectionError is checked before its superclass NetworkError so a lost connection gets
     * its own message. Any other error shows its own message, or a generic string when that
     * message is null.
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
     * The dialog is created on the first call and reused; each call updates its message and shows
     * it only if it is hidden.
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
     * Shows the message as a toast and sets the cancel listener on the existing dialog, which only
     * showLoading(String) creates.
     */
    public void showLoading(String message, DialogInterface.OnCancelListener listener) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        loadView.setOnCancelListener(listener);
    }
}
