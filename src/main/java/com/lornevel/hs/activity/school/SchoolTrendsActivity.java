/*
 * Shows a school's feed: a cover header with name, logo, address and follow button, above a paged
 * list of MsgBean posts. onCreate builds FriendCircleRequest, with data and post callbacks set to
 * this activity, and HomeApi. It also registers a receiver for a list-refresh action and for the
 * post-created action, then wires the bottom buttons. Every onResume calls loadData, which
 * requests both the school header and a page of posts. The header result goes through
 * blGetSuccess4School into setTopView, and each page goes through blGetSuccess into the base list.
 * Like and collect taps change the MsgBean and its views at once, then send the request.
 * Subclasses supply initVar and focusButtonOnClick.
 */
package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PListViewFootActivity;
import com.lornevel.hs.activity.msg.BoardMsgActivityNew;
import com.lornevel.hs.adapter3.FeedListActionListener;
import com.lornevel.hs.adapter3.FeedListAdapter;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.ItemLongClickListener;
import com.lornevel.hs.bean.AlbumBean;
import com.lornevel.hs.bean.CoverBean;
import com.lornevel.hs.bean.HomeBean;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.listener.SchoolListener;
import com.lornevel.hs.request.FriendCircleRequest;
import com.lornevel.hs.request.HomeApi;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.StrokeTextView;

/**
 * 校园动态activity
 *
 */
public abstract class SchoolTrendsActivity extends
        PListViewFootActivity<MsgBean, FeedListAdapter> implements
        ItemClickListener,
        ItemLongClickListener,
        FeedListActionListener,
        GetListener,
        SchoolListener,
        PostListener

{
    /**
     * Only onUpAction writes this; it holds the like button from the most recent tap.
     */
    ImageButton ibUp;
    /**
     * Passed with id to both loads in loadData.
     */
    protected int kind;

    /**
     * Used as the school id for loading, for the canManageSchool check and for comparison with the
     * session's sid in setTopView.
     */
    protected String id;
    protected Button bFocus;
    protected TextView tvSign;
    protected TextView stvAddress;
    protected StrokeTextView stvName;
    protected ImageView ivCover;
    protected ImageView ivLogo;
    protected HomeApi generalBl;
    protected HomeBean homeBean;
    protected CoverBean coverBean;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    protected SchoolTrendsReceiver2 msgReceiver;
    protected FriendCircleRequest msgBl;
    protected int linkXmlResId;
    protected boolean isFocus;

    private LinearLayout schoolMienLl;// 校园风貌
    private LinearLayout teacherStyleLl;// 教师风采
    private LinearLayout schoolFeatureLl;// 校园特色
    private LinearLayout schoolHonourLl;// 校园荣誉

    /**
     * Runs at the end of onCreate, after super.onCreate, because it looks these views up in the
     * activity's content.
     */
    private void bottomButton() {
        schoolMienLl = (LinearLayout) findViewById(R.id.school_mien_ll);
        schoolMienLl.setOnClickListener(new CampusStyleClickListener(this));
        // 教师风采
        teacherStyleLl = (LinearLayout) findViewById(R.id.teacher_style_ll);
        teacherStyleLl.setOnClickListener(new TeacherStyleClickListener(this));
        // 校园特色
        schoolFeatureLl = (LinearLayout) findViewById(R.id.school_feature_ll);
        schoolFeatureLl.setOnClickListener(new FeatureCampusClickListener(this));
        // 校园荣誉
        schoolHonourLl = (LinearLayout) findViewById(R.id.school_honour_ll);
        schoolHonourLl.setOnClickListener(new FeatureHonorClickListener(this));
        // 加关注跟取消关注
        bFocus = (Button) findViewById(R.id.bFocus);
        bFocus.setOnClickListener(new FocusButtonClickListener(this));
    }

    /**
     * 加関注跟取消関注
     */
    protected abstract void focusButtonOnClick();

    @Override
    public void blGetFailure(String error, String tag) {
        showToast(error);
        // Besides the toast, the base list is told about the failure so it can update its loading
        // state.
        onLoadDataFailure(error);
    }

    @Override
    public void blGetFailure4School(String error, String tag) {
        // A failed header load only shows a toast; the list is not touched.
        showToast(error);
    }

    @Override
    public void blGetSuccess(Object data, String tag) {
        AlbumBean bean = (AlbumBean) data;
        // The list is passed on before the check, so a null list also reaches onLoadDataSuccess.
        onLoadDataSuccess(bean.getList(), true);
        // When a page comes back null or empty, the footer view is removed from the list.
        if (bean.getList() == null || bean.getList().size() == 0) {
            listView.removeFooterView(footView.getRootView());
            int count = listView.getFooterViewsCount();
            Log.e("james", "");
        }

    }

    @Override
    public void blGetSuccess4School(Object data, String tag) {
        Log.i("mark", ".......");
        // The header views and bFocus that setTopView fills come from getHeaderView and
        // bottomButton, which run before any load result.
        homeBean = (HomeBean) data;
        setTopView();
    }

    @Override
    protected FeedListAdapter getAdapter() {
        FeedListAdapter adapter = new FeedListAdapter(context, listView);
        adapter.setActionListener(this);
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);

        return adapter;
    }

    @Override
    protected View getHeaderView() {
        // The header is inflated without a parent and its views are kept in fields for setTopView.
        View headerView = inflater.inflate(R.layout.header_cover_new, null);

        ivCover = (ImageView) headerView.findViewById(R.id.ivCover);
        ivLogo = (ImageView) headerView.findViewById(R.id.ivLogo);
        stvName = (StrokeTextView) headerView.findViewById(R.id.stvName);
        stvAddress = (TextView) headerView.findViewById(R.id.stvAddress);

        headerView.setOnClickListener(null);

        return headerView;
    }

    @Override
    protected abstract void initVar();

    @Override
    protected void loadData() {
        // Both requests go out on every call, and their results arrive separately. Either callback
        // may come first.
        generalBl.loadHomeByKind(manager.getSession().getUid(), id, kind);
        msgBl.fetchAlbum(id, manager.getSession().getUid(), kind, page);
    }

    @Override
    public void onCommentAction(View sender, int position) {
        // Guests get a notice instead of opening the comment screen.
        if (manager.isGuest()) {
            showToast(getResources().getString(R.string.label_visit_notify));
        } else {
            Log.i("mark", "回复按钮");
            // The position indexes data directly, so it must match the adapter's item order.
            MsgBean msg = data.get(position);
            Intent intent = new Intent(context, BoardMsgActivityNew.class);
            intent.putExtra("index", new IndexValue(position));
            intent.putExtra("id", msg.getMid());
            intent.putExtra("uid", msg.getUid());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        msgBl = new FriendCircleRequest(context);
        // The casts pick which interface each callback is registered as, since this class
        // implements several listener types.
        msgBl.setDataCallback((GetListener) this);
        msgBl.setPostCallback((PostListener) this);

        generalBl = new HomeApi(context);
        generalBl.setErrorCallback(this);

        IntentFilter filter = new IntentFilter();
        // "com.lornevel.hs.msg.created" is the action SchoolPostActivity sends after a successful
        // publish.
        filter.addAction("com.lornevel.hs.school.dongtai.list.refresh");
        filter.addAction("com.lornevel.hs.msg.created");
        msgReceiver = new SchoolTrendsReceiver2(this);
        registerReceiver(msgReceiver, filter);
        bottomButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.campus, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        // Registering in onCreate makes sure this call is valid.
        unregisterReceiver(msgReceiver);
    }

    @Override
    public void onItemClick(View sender, int position) {
        MsgBean msg = data.get(position);
        Intent intent = new Intent(context, BoardMsgActivityNew.class);
        intent.putExtra("index", new IndexValue(position));
        // Unlike onCommentAction, this also passes the position as the string extra "cid".
        intent.putExtra("cid", String.valueOf(position));
        intent.putExtra("id", msg.getMid());
        intent.putExtra("uid", msg.getUid());
        startActivity(intent);
    }

    //  长按删除
    @Override
    public boolean onItemLongClick(View sender, int position) {
        // Only users who can manage this school get the delete dialog. The method still returns
        // true, so the long press is consumed either way.
        if (manager.canManageSchool(id)) {
            MsgBean msg = data.get(position);

            ConfirmDialog dlg = new ConfirmDialog(context, R.style.DialogStyle);

            dlg.setInfo(getResources().getString(R.string.label_sure_del));
            dlg.setConfirmButton(getResources().getString(R.string.label_del),
                    new MsgDeleteClickListener(this, msg, position));
            dlg.show();
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because loading happens on every resume, the header and the list are both fetched again
        // each time the screen returns to the front, including its first show.
        loadData();
    }

    //收藏
    @Override
    public void onStarAction(View sender, int position) {
        if (manager.isGuest()) {
            showToast(getResources().getString(R.string.label_visit_notify));
        } else {
            Log.i("mark", "收藏按钮");
            ImageButton ib;
            // The sender is either the wrapping RelativeLayout, whose child 0 is the button, or
            // the button itself.
            if (sender instanceof RelativeLayout) {
                RelativeLayout rl = (RelativeLayout) sender;
                ib = (ImageButton) rl.getChildAt(0);
            } else {
                ib = (ImageButton) sender;
            }
            MsgBean msg = data.get(position);
            // A flag of 0 means not collected. The flag and icon switch before the request is
            // sent, so the screen shows the new state before the server answers.
            if (msg.getCollectionflag() == 0) {
                Log.i("mark", "未收藏");
                msg.setCollectionflag(1);
                ib.setImageResource(R.drawable.star_press);
                msgBl.collect(manager.getSession().getUid(), msg.getMid(), new IndexValue(position));
            } else {
                Log.i("mark", "收藏了");
                msg.setCollectionflag(0);
                ib.setImageResource(R.drawable.star);
                msgBl.cancelCollect(manager.getSession().getUid(), msg.getMid(), new IndexValue(position));
            }
            data.set(position, msg);

        }
    }

    @Override
    public void onUpAction(View sender, int position) {
        Log.i("mark", "赞按钮");
        if (manager.isGuest()) {
            showToast(getResources().getString(R.string.label_visit_notify));
        } else {
            TextView tv;
            if (sender instanceof RelativeLayout) {
                RelativeLayout rl = (RelativeLayout) sender;
                ibUp = (ImageButton) rl.getChildAt(0);
                tv = (TextView) rl.getChildAt(1);
            } else {
                ibUp = (ImageButton) sender;
                // When the button itself is the sender, its parent must be a RelativeLayout whose
                // child 1 is the count text; otherwise the cast throws.
                tv = (TextView) ((RelativeLayout) sender.getParent()).getChildAt(1);
            }
            MsgBean msg = data.get(position);
            int zanflag = msg.getZanflag();
            // The shown count is read back from the TextView, and non-numeric text throws
            // NumberFormatException. Example: the text shows "4" and zanflag is 0, so the flag
            // becomes 1, zanNumber goes up by one, the text becomes "5" in red and praise is sent.
            // Tapping again gives "4" in black and unpraise.
            int number = Integer.parseInt(String.valueOf(tv.getText()));
            int sum = msg.getZanNumber();
            if (zanflag == 0) {
                Log.i("mark", "未点赞");
                msg.setZanflag(1);
                msg.setZanNumber(++sum);
                ibUp.setImageResource(R.drawable.zan_press_big);
                tv.setText(String.valueOf(++number));
                tv.setTextColor(getResources().getColor(R.color.red));
                msgBl.praise(manager.getSession().getUid(), msg.getMid(), new IndexValue(position));
            } else {
                Log.i("mark", "点赞了");
                msg.setZanflag(0);
                msg.setZanNumber(--sum);
                ibUp.setImageResource(R.drawable.zan_big);
                tv.setText(String.valueOf(--number));
                tv.setTextColor(getResources().getColor(R.color.black));
                msgBl.unpraise(manager.getSession().getUid(), msg.getMid(), new IndexValue(position));
            }
            data.set(position, msg);

        }
    }

    protected void setTopView() {
        stvName.setText(homeBean.getName());
        PhotoLoader.displayMaleAvatar(homeBean.getLogo(), ivLogo);
        PhotoLoader.displayCover(homeBean.getCover(), ivCover);
        stvAddress.setText(homeBean.getAddr());
        int focus = homeBean.getFocus();

        // Focus 1 shows the unfollow text and 0 shows the follow text. Any other value leaves the
        // button text as it was.
        if (1 == focus) {
            bFocus.setText("取消关注");
        } else if (focus == 0) {
            bFocus.setText("加关注");
        }
        // The follow button is hidden when id equals the session's sid. A null id would throw
        // here.
        if (id.equals(manager.getSession().getSid())) {
            bFocus.setVisibility(View.GONE);
        } else {
            bFocus.setVisibility(View.VISIBLE);
        }
    }

}
