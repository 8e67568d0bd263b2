/*
 * Lets the user build a recipient list from organization groups. onCreate takes the current users
 * from the "userlist" extra, shows them through a UserGroupAdapter and requests the organization
 * lists with loadData. Tapping the bar title opens or closes one of two fragments, depending on
 * whether jsData or only xsData is present. Buttons in those fragments carry a UserGroupBean tag
 * and come back through onClick, where the tag type selects, clears or submits organization names
 * in selectOrgList, the last through loadUserData. A group edited in another screen returns under
 * request 143 and replaces its row, and the confirm button hands the list back with result code
 * 140.
 */
package com.lornevel.hs.activity.wxt;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.Button;
import android.widget.ListView;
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
import com.lornevel.hs.adapter3.UserGroupAdapter;
import com.lornevel.hs.request.BaseApi;
import com.lornevel.hs.bean.OgrBeen;
import com.lornevel.hs.bean.OgrGroupBeen;
import com.lornevel.hs.bean.UserGroupBean;
import com.lornevel.hs.bean.UserListBean;
import com.lornevel.hs.bean.XsLsUserBean;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.SessionManager;
import com.lornevel.hs.net.UrlBuilder;
import com.lornevel.hs.imaging.GsonRequest;
import com.lornevel.hs.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WxtUserGroupSelectActivity extends Activity implements View.OnClickListener {

    /**
     * Screen size in pixels and the density scale, filled in onCreate from the default display.
     */
    public float screanDensity;
    public int screanWidth;
    public int screanHeight;
    protected ActionBar actionBar;
    UserGroupAdapter adapter;
    UserGroupBean tempUserGroup;
    Button mCertaiButton;
    /**
     * Rows shown by the adapter and returned on confirm; onCreate replaces this initial list with
     * the one from the intent.
     */
    List<UserListBean> mUserSelectList = new ArrayList<>();
    protected com.lornevel.hs.net.RequestManager reqQueue;
    protected com.lornevel.hs.net.UrlBuilder server;
    protected com.lornevel.hs.net.SessionManager manager;
    protected LayoutInflater inflater;
    protected com.lornevel.hs.view.LoadingDialog loadView;
    /**
     * Both fragments are created at the end of onCreate and toggled with isAdded, so one instance
     * of each is reused for every open and close.
     */
    com.lornevel.hs.fragment.UserGroupFragment jsSelectFragment = null;
    com.lornevel.hs.fragment.UserGroupSelectFragment xsSelectFragment = null;
    /**
     * Organization data that decides which fragment the title tap opens; null means nothing has
     * arrived yet.
     */
    protected List<OgrBeen> jsData;
    protected List<OgrBeen> xsData;
    /**
     * Names of the selected organization buttons. Each name is added at most once, because every
     * add is guarded by a contains check or by the toggle.
     */
    public List<String> selectOrgList = new ArrayList<>();
    /**
     * Buttons supplied through setXsBts. Every loop here starts at index 1, so the first button is
     * never colored or collected.
     */
    public List<Button> xsBtList;
    private TextView tvBarTitle;
    private ListView listView;
    /**
     * Draws the back label in white, centered, on a 48dp square bitmap. The baseline centers the
     * font box vertically: with a 96px square, font top -40 and bottom 10, it is (96 - 10 + (-40))
     * / 2 - (-40) = 63.
     */
    private Drawable getBackDrawable() {
        int width = com.lornevel.hs.util.DisplayUtil.dpToPx(getBaseContext(), 48.0F);// 此处已dp为单位指定按钮宽度，建议在外设定好传入
        int height = com.lornevel.hs.util.DisplayUtil.dpToPx(getBaseContext(), 48.0F);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        RectF rect = new RectF(0, 0, width, height);

        paint.setTextSize(com.lornevel.hs.util.DisplayUtil.spToPx(getBaseContext(), 25.0F)); // 此处已sp为单位指定按钮文字大小，建议在外设定好传入
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        float baseline = rect.top
                + (rect.bottom - rect.top - fontMetrics.bottom + fontMetrics.top)
                / 2 - fontMetrics.top;
        paint.setTextAlign(Paint.Align.CENTER); // 居中绘制
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE); // 颜色
        // 在中间位置开始绘制标题
        canvas.drawText(getString(R.string.label_back), rect.centerX(), baseline, paint);
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Same open-or-close toggle as the title tap in onClick. If nothing has loaded, a toast
     * appears. Non-empty jsData with xsData present toggles the first fragment; otherwise
     * non-empty xsData toggles the second. Empty lists that are not null do nothing.
     */
    final void openSelect() {
        if (xsData == null && jsData == null) {
            Toast.makeText(WxtUserGroupSelectActivity.this,getString(R.string.label_noget_list),Toast.LENGTH_SHORT).show();
        }else if(jsData!=null&&jsData.size()>0&&xsData!=null&&jsData.size()>0 ){
            // A fragment that is already added is removed, so successive calls alternate between
            // showing and hiding it.
            if(jsSelectFragment.isAdded()){
                getFragmentManager().beginTransaction().remove(jsSelectFragment).commit();
            }else {
                getFragmentManager().beginTransaction().add(R.id.tabpager, jsSelectFragment).show(jsSelectFragment).commit();
                // The fragment receives both lists only when it is being added.
                jsSelectFragment.setOrgData(jsData,xsData);
            }
        }else if(xsData!=null&&xsData.size()>0){
            if(xsSelectFragment.isAdded()){
                getFragmentManager().beginTransaction().remove(xsSelectFragment).commit();
            }else {
                getFragmentManager().beginTransaction().add(R.id.tabpager, xsSelectFragment).show(xsSelectFragment).commit();
                xsSelectFragment.buildGroups(xsData, this);
            }
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so onDestroy can call
     * it unconditionally.
     */
    public void hideLoading() {
        if (loadView != null && loadView.isShowing()) {
            loadView.dismiss();
        }
    }

    /**
     * The custom bar view is first set with wrap-content params so it gets layout params. Those
     * params are then edited and the view is set again. The title tap is sent to onClick.
     */
    protected void initActionBar() {
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setIcon(R.color.c_trans);
            View customeActionbar = inflater.inflate(R.layout.view_backbar1, null);//actionbar显示内容加上事件
            tvBarTitle = (TextView) customeActionbar.findViewById(R.id.tvTitle);
            tvBarTitle.setText(this.getTitle());

                actionBar.setCustomView(customeActionbar, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));

                ActionBar.LayoutParams params = (ActionBar.LayoutParams) customeActionbar.getLayoutParams();

                // Clearing the horizontal gravity bits first keeps CENTER_HORIZONTAL from mixing
                // with whatever horizontal gravity was already there.
                params.gravity &= ~Gravity.HORIZONTAL_GRAVITY_MASK;

                params.gravity |= Gravity.CENTER_HORIZONTAL;

                // Detaches the view before attaching it again with the edited params.
                actionBar.setCustomView(null);

                actionBar.setCustomView(customeActionbar, params);

            tvBarTitle.setOnClickListener(this);

        }
    }

    /**
     * Requests the organization lists for the session's sid and uid. The reply is parsed into
     * OgrGroupBeen and passed to the response or error listener, both built on this activity.
     */
    public void loadData() {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", manager.getSession().getSid());
        params.put("uid", manager.getSession().getUid());
        String requestUrl = server.buildUrl("wxtorglists", params);
        GsonRequest<OgrGroupBeen> jsonObjRequest = new GsonRequest<OgrGroupBeen>(
                requestUrl, OgrGroupBeen.class, new GroupSelectResponseListener(WxtUserGroupSelectActivity.this), new GroupSelectErrorListener(WxtUserGroupSelectActivity.this));
        reqQueue.addToRequestQueue(jsonObjRequest);
    }

    /**
     * lsId and groupId go out as lsorgid and xsorgid; the type 4 path in onClick passes an empty
     * lsId and a comma-joined name list.
     */
    public void loadUserData(String lsId,String groupId) {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("lsorgid", lsId);
        params.put("xsorgid", groupId);
        String requestUrl = server.buildUrl("wxtuserlist", params);
        GsonRequest<XsLsUserBean> jsonObjRequest = new GsonRequest<XsLsUserBean>(
                requestUrl, XsLsUserBean.class, new GroupUsersResponseListener(WxtUserGroupSelectActivity.this), new GroupUsersErrorListener(WxtUserGroupSelectActivity.this));
        reqQueue.addToRequestQueue(jsonObjRequest);
    }

    /**
     * Only request 143 with RESULT_OK is handled. Removing and re-adding at the same position
     * replaces the row in place: for position 2 of four rows, the new user list goes into row 2
     * and the size stays four. The position must be inside the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 143) {
            tempUserGroup = (UserGroupBean) intent.getSerializableExtra("tempUserGroup");
            mUserSelectList.remove(tempUserGroup.getPosition());
            mUserSelectList.add(tempUserGroup.getPosition(), tempUserGroup.getUserListBean());
            adapter.setItems(mUserSelectList);
            adapter.notifyDataSetChanged();


        }
    }

    /**
     * The title and the confirm button are matched by id. Any other view must carry a
     * UserGroupBean tag, whose type picks the action: 1 group options, 2 select or clear all, 3
     * toggle one, 4 load users, 5 clear.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTitle) {
            if (xsData == null && jsData == null) {
                Toast.makeText(WxtUserGroupSelectActivity.this,getString(R.string.label_noget_list),Toast.LENGTH_SHORT).show();
            }else if(jsData!=null&&jsData.size()>0&&xsData!=null&&jsData.size()>0 ){
                if(jsSelectFragment.isAdded()){
                    getFragmentManager().beginTransaction().remove(jsSelectFragment).commit();
                }else {
                    getFragmentManager().beginTransaction().add(R.id.tabpager, jsSelectFragment).show(jsSelectFragment).commit();
                    jsSelectFragment.setOrgData(jsData,xsData);
                }
            }else if(xsData!=null&&xsData.size()>0){
                if(xsSelectFragment.isAdded()){
                    getFragmentManager().beginTransaction().remove(xsSelectFragment).commit();
                }else {
                    getFragmentManager().beginTransaction().add(R.id.tabpager, xsSelectFragment).show(xsSelectFragment).commit();
                    xsSelectFragment.buildGroups(xsData, this);
                }
            }
        } else if(v.getId() == R.id.btUserGroupCer){
            Intent getData = new Intent();
            getData.putExtra("userlist",(Serializable)mUserSelectList);
            // The caller receives result code 140, not RESULT_OK.
            setResult(140,getData);
            finish();
        }else {
            UserGroupBean ugb = (UserGroupBean) v.getTag();
            if (ugb.getType() == 1) {
                // Kept so the dialog's listener knows which group the chosen option applies to.
                tempUserGroup = ugb;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The listener gets the option index in this order: 0 save team, 1 remove
                // receiver, 2 delete team.
                builder.setItems(new String[]{getString(R.string.label_save_team),getString(R.string.label_del_reciver),getString(R.string.label_del_team)}, new GroupOptionsClickListener(WxtUserGroupSelectActivity.this));
                AlertDialog alert = builder.create();
                alert.setCanceledOnTouchOutside(true); //点击对话框外围区域时关闭对话框
                alert.show();

            } else if (ugb.getType() == 2) {
                // The first button is excluded, so every other button is selected when there is
                // exactly one more button than there are names. Example: with 4 buttons and 3
                // names selected, everything is cleared; with 2 selected, buttons 1 to 3 turn red
                // and their names are added without repeats.
                if(xsBtList.size()==selectOrgList.size()+1){
                    selectOrgList.clear();
                    for(int i=1;i<xsBtList.size();i++){
                        Button temp = xsBtList.get(i);
                        temp.setTextColor(Color.BLACK);
                    }
                }else {
                    for (int i = 1; i < xsBtList.size(); i++) {
                        Button temp = xsBtList.get(i);
                        temp.setTextColor(Color.RED);
                        String tempTag = ((UserGroupBean) temp.getTag()).getName();

                        if (!selectOrgList.contains(tempTag)) {
                            selectOrgList.add(tempTag);
                        }
                    }
                }
            } else if (ugb.getType() == 3) {
                // Red marks a selected organization and black an unselected one; the name decides
                // the state, not the color.
                String tempTag = ugb.getName();
                if (selectOrgList.contains(tempTag)) {
                    selectOrgList.remove(tempTag);
                    ((Button) v).setTextColor(Color.BLACK);
                } else {
                    selectOrgList.add(tempTag);
                    ((Button) v).setTextColor(Color.RED);
                }

            } else if (ugb.getType() == 4) {
                // Names are joined with a trailing comma, so "a" and "b" give "a,b,". The
                // selection is cleared once the request is queued.
                if(selectOrgList.size()==0){
                    Toast.makeText(WxtUserGroupSelectActivity.this,getString(R.string.label_choose_group),Toast.LENGTH_SHORT).show();
                }else {
                    String typeStr = "";
                    Iterator it = selectOrgList.iterator();
                    while (it.hasNext()) {
                        String getLsId = (String) it.next();
                        typeStr = typeStr + getLsId + ",";
                    }

                    loadUserData("", typeStr);
                    selectOrgList.clear();
                }
            }else if (ugb.getType() == 5){
                // Clears the selection and turns every button after the first black.
                selectOrgList.clear();
                for(int i=1;i<xsBtList.size();i++){
                    Button temp = xsBtList.get(i);
                    temp.setTextColor(Color.BLACK);
                }
            }
        }
    }


    /**
     * Order matters here: inflater and actionBar are set before initActionBar, and the session,
     * queue and URL builder are set before loadData. The "userlist" extra must be present, because
     * its size is read right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxt_usergroup);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        mCertaiButton = (Button) findViewById(R.id.btUserGroupCer);
        mCertaiButton.setOnClickListener(this);
        screanWidth = metric.widthPixels; // 宽度（PX）
        screanHeight = metric.heightPixels; // 高度（PX）
        screanDensity = metric.density; // 密度（0.75 / 1.0 / 1.5）

        manager = SessionManager.getInstance();
        reqQueue = RequestManager.getInstance(this);
        server = UrlBuilder.getInstance();
        inflater = LayoutInflater.from(this);
        actionBar = getActionBar();
        initActionBar();

        mUserSelectList = (ArrayList<UserListBean>) getIntent().
                getSerializableExtra("userlist");

        loadData();


        listView = (ListView) findViewById(R.id.listView);


        // An empty list gets one placeholder row with an empty name and the confirm button stays
        // disabled; a non-empty list enables the button in the main color.
        if (mUserSelectList.size() == 0) {
            UserListBean listBean = new UserListBean();
            listBean.setName("");
            mUserSelectList.add(listBean);
            mCertaiButton.setEnabled(false);
        } else {
            mCertaiButton.setBackgroundColor(getResources().getColor(R.color.c_main));
            mCertaiButton.setTextColor(getResources().getColor(R.color.white));
            mCertaiButton.setEnabled(true);
        }
        adapter = new UserGroupAdapter(this);
        adapter.setItems(mUserSelectList);
        listView.setAdapter(adapter);


        // Both fragments must exist before the title tap or openSelect toggles them.
        jsSelectFragment = new com.lornevel.hs.fragment.UserGroupFragment();
        xsSelectFragment = new com.lornevel.hs.fragment.UserGroupSelectFragment();

    }

    /**
     * No menu is inflated, so the bar shows no option items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    /**
     * Home finishes the screen and then, since it is not action_settings, also passes to super.
     * action_settings only shows a not-available toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.action_settings) {
            Toast.makeText(WxtUserGroupSelectActivity.this, getString(R.string.label_no_open), Toast.LENGTH_SHORT).show();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;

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
     * Maps a Volley error to a message. NoConnectionError is a subclass of NetworkError in Volley,
     * so it is tested first. The last fallback uses the error's own message, or a generic text
     * when that is null.
     */
    protected String parseError(VolleyError error) {
        LogUtils.warnFor(BaseApi.class, error.getMessage());
        return error instanceof NoConnectionError ? getString(R.string.label_break_inter) :
                error instanceof NetworkError ? getString(R.string.bad_network) :
                        error instanceof ServerError ? getString(R.string.label_error_server) :
                                error instanceof AuthFailureError ? getString(R.string.label_fail_give) :
                                        error instanceof ParseError ? getString(R.string.label_fail_analysis) :
                                                error instanceof TimeoutError ? getString(R.string.label_request_timeout) :
                                                        error.getMessage() == null ? getString(R.string.label_no_request) : error.getMessage();
    }

    /**
     * Receives the organization buttons that onClick colors and reads names from.
     */
    public void setXsBts(List<Button> xsBts) {
        this.xsBtList = xsBts;
    }

    /**
     * Shows the default loading text.
     */
    public void showLoading() {
        showLoading(R.string.loading);
    }

    public void showLoading(int resId) {
        showLoading(getString(resId));
    }

    /**
     * The dialog is made once and reused; a later call updates the message even while the dialog
     * is already showing.
     */
    public void showLoading(String message) {
        if (loadView == null) {
            loadView = new com.lornevel.hs.view.LoadingDialog(this, R.style.DialogStyle);
        }
        loadView.setMessage(message);
        if (!loadView.isShowing()) {
            loadView.show();
        }
    }

    /**
     * Shows the message as a toast, not in the dialog, and sets the cancel listener on the
     * existing dialog, so an earlier showLoading must have created it.
     */
    public void showLoading(String message,
                            DialogInterface.OnCancelListener onCancelLoadingListener) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        loadView.setOnCancelListener(onCancelLoadingListener);
    }
}
