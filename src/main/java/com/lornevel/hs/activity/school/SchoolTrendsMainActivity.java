package com.lornevel.hs.activity.school;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.lornevel.hs.bean.HomeBean;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.greendao.GuestFocus;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.listener.SchoolListener;
import com.lornevel.hs.request.FriendCircleRequest;
import com.lornevel.hs.request.HomeApi;
import com.lornevel.hs.request.SchoolRequester;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.StrokeTextView;

/**
 * 校园动态: one school's feed (extra "id", the school id) under a header with its name, logo,
 * cover and address, a bottom bar into its campus pages and teachers, and a follow button. A
 * change of follow sets result 133 for the screen that opened it.
 */
public class SchoolTrendsMainActivity extends
        PListViewFootActivity<MsgBean, FeedListAdapter> implements
        ItemClickListener,
        ItemLongClickListener,
        FeedListActionListener,
        GetListener,
        SchoolListener,
        PostListener {

    ImageButton ibUp;
    protected int kind;

    protected String id;
    /**
     * Titles of the four bottom sections (mien, teachers, feature, honours), from the school's
     * comma separated tilteName. Null until the header has loaded.
     */
    String[] bottomName;
    protected Button bFocus;
    protected TextView stvAddress;
    protected StrokeTextView stvName;
    protected ImageView ivCover;
    protected ImageView ivLogo;
    protected HomeApi generalBl;
    protected HomeBean homeBean;
    protected SchoolTrendsReceiver msgReceiver;
    protected FriendCircleRequest msgBl;
    protected SchoolRequester schoolBl;
    protected boolean isFocus;

    /**
     * Must run after the content view exists, since every lookup here is against the activity
     * layout.
     */
    private void bottomButton() {
        // 校园风貌
        findViewById(R.id.school_mien_ll).setOnClickListener(new MainCampusStyleClickListener(this));
        // 教师风采
        findViewById(R.id.teacher_style_ll).setOnClickListener(new TrendsTeacherListClickListener(this));
        // 校园特色
        findViewById(R.id.school_feature_ll).setOnClickListener(new TrendsCampusClickListener(this));
        // 校园荣誉
        findViewById(R.id.school_honour_ll).setOnClickListener(new TrendsFeatureClickListener(this));
        // 加关注跟取消关注
        bFocus = (Button) findViewById(R.id.bFocus);
        bFocus.setOnClickListener(new MainFocusButtonClickListener(this));
    }

    /**
     * 加关注跟取消关注. The label and isFocus flip at once. Guests keep their follows locally;
     * users send the follow or unfollow request.
     */
    void focusButtonOnClick() {
        if (homeBean == null) {
            return;
        }
        GuestFocus guestFocus = new GuestFocus();
        guestFocus.setSid(id);
        guestFocus.setLogo(homeBean.getLogo());
        guestFocus.setSname(homeBean.getName());
        if (isFocus) {
            bFocus.setText(R.string.action_add_focus);
            if (manager.isGuest()) {
                manager.removeGuestFocus(guestFocus);
                blPostSuccess(null, "cancelfocusschool", null);
            } else {
                schoolBl.cancelFocusSchool(manager.getSession().getUid(), id, null);
            }
        } else {
            bFocus.setText(R.string.action_cancel_focus);
            if (manager.isGuest()) {
                manager.addGuestFocus(guestFocus);
                blPostSuccess(null, "addfocusschool", null);
            } else {
                schoolBl.addFocusSchool(manager.getSession().getUid(), id, null);
            }
        }
        isFocus = !isFocus;
    }

    @Override
    public void blGetFailure(String error, String tag) {
        showToast(error);
        onLoadDataFailure(error);
    }

    @Override
    public void blGetFailure4School(String error, String tag) {
        showToast(error);
    }

    /**
     * Pages from fetchAlbum arrive here. An empty page ends the loading more at the footer.
     */
    @Override
    public void blGetSuccess(Object data, String tag) {
        AlbumBean bean = (AlbumBean) data;
        onLoadDataSuccess(bean.getList(), true);
    }

    /**
     * The header data from loadHomeByKind arrives here. setTopView reads homeBean, so it must not
     * run before this callback.
     */
    @Override
    public void blGetSuccess4School(Object data, String tag) {
        homeBean = (HomeBean) data;
        if (!TextUtils.isEmpty(homeBean.getTilteName())) {
            bottomName = homeBean.getTilteName().split(",");
        }
        setTopView();
    }

    @Override
    public void blPostFailure(String error, String tag) {
        showToast(error);
    }

    /**
     * A deleted message is broadcast, so this list and any other open list drop it. A follow
     * change sets result 133. Praise and collect need nothing more: the row changed already.
     */
    @Override
    public void blPostSuccess(Object data, String tag, IndexValue index) {
        if ("infodelete".equals(tag)) {
            showToast(getString(R.string.label_del_success));
            Intent intent = new Intent();
            intent.setAction("com.lornevel.hs.msg.deleted");
            intent.putExtra("mid", (String) data);
            sendBroadcast(intent);
        } else if ("addfocusschool".equals(tag) || "cancelfocusschool".equals(tag)) {
            showToast(getString(R.string.label_control_success));
            setResult(133);
        }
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
        View headerView = inflater.inflate(R.layout.header_cover_new, null);

        ivCover = (ImageView) headerView.findViewById(R.id.ivCover);
        ivLogo = (ImageView) headerView.findViewById(R.id.ivLogo);
        stvName = (StrokeTextView) headerView.findViewById(R.id.stvName);
        stvAddress = (TextView) headerView.findViewById(R.id.stvAddress);

        // A null listener still makes the header clickable, so taps on the cover are consumed
        // instead of passing through to the list.
        headerView.setOnClickListener(null);

        return headerView;
    }

    @Override
    protected void initVar() {
        id = getIntent().getStringExtra("id");
        // 2: the school's own feed, as on the campus home and the campus album.
        kind = 2;
    }

    /**
     * Two independent requests run here, one for the header and one for the current feed page.
     * Their callbacks can arrive in either order.
     */
    @Override
    protected void loadData() {
        generalBl.loadHomeByKind(manager.getSession().getUid(), id, kind);
        msgBl.fetchAlbum(id, manager.getSession().getUid(), kind, page);
    }

    @Override
    public void onCommentAction(View sender, int position) {
        if (manager.isGuest()) {
            showToast(getResources().getString(R.string.label_visit_notify));
        } else {
            MsgBean msg = data.get(position);
            Intent intent = new Intent(context, BoardMsgActivityNew.class);
            intent.putExtra("index", new IndexValue(position));
            // "cid" carries the list position as a string, so a reply made there can find the row.
            intent.putExtra("cid", String.valueOf(position));
            intent.putExtra("id", msg.getMid());
            intent.putExtra("uid", msg.getUid());
            startActivity(intent);
        }
    }

    /**
     * The receiver registered here is unregistered in onDestroy. Both calls must stay paired or
     * the receiver leaks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        msgBl = new FriendCircleRequest(context);
        msgBl.setDataCallback((GetListener) this);
        msgBl.setPostCallback((PostListener) this);

        generalBl = new HomeApi(context);
        generalBl.setErrorCallback(this);

        schoolBl = new SchoolRequester(context);
        schoolBl.setPostCallback(this);

        enableLoadMore();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lornevel.hs.school.dongtai.list.refresh");
        filter.addAction("com.lornevel.hs.msg.created");
        filter.addAction("com.lornevel.hs.msg.deleted");
        msgReceiver = new SchoolTrendsReceiver(this);
        registerReceiver(msgReceiver, filter);
        bottomButton();
    }

    /**
     * Whoever may manage the school (see onItemLongClick) can post to its feed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (manager.canManageSchool(id)) {
            getMenuInflater().inflate(R.menu.album, menu);
        } else {
            getMenuInflater().inflate(R.menu.none, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_camera) {
            // 2: a school post, which hides the see and remind rows of the post screen.
            Intent intent = new Intent(context, SchoolPostActivity.class);
            intent.putExtra("kind", 2);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
    }

    @Override
    public void onItemClick(View sender, int position) {
        MsgBean msg = data.get(position);
        Intent intent = new Intent(context, BoardMsgActivityNew.class);
        intent.putExtra("index", new IndexValue(position));
        // "cid" carries the list position as a string, not a message id.
        intent.putExtra("cid", String.valueOf(position));
        intent.putExtra("id", msg.getMid());
        intent.putExtra("uid", msg.getUid());
        startActivity(intent);
    }

    //  长按删除
    @Override
    public boolean onItemLongClick(View sender, int position) {
        if (manager.canManageSchool(id)) {
            MsgBean msg = data.get(position);

            ConfirmDialog dlg = new ConfirmDialog(context, R.style.DialogStyle);

            dlg.setInfo(getResources().getString(R.string.label_sure_del));
            dlg.setConfirmButton(getResources().getString(R.string.label_del),
                    new MainMsgDeleteClickListener(this, msg, position));
            dlg.show();
        }

        return true;
    }

    /**
     * Reloads the header and the first page every time the screen returns to the foreground,
     * including right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadData();
    }

    //收藏
    @Override
    public void onStarAction(View sender, int position) {
        if (manager.isGuest()) {
            showToast(getResources().getString(R.string.label_visit_notify));
        } else {
            ImageButton ib;
            if (sender instanceof RelativeLayout) {
                ib = (ImageButton) ((RelativeLayout) sender).getChildAt(0);
            } else {
                ib = (ImageButton) sender;
            }
            MsgBean msg = data.get(position);
            // Optimistic toggle: the flag and icon change before the server replies.
            if (msg.getCollectionflag() == 0) {
                msg.setCollectionflag(1);
                ib.setImageResource(R.drawable.star_press);
                msgBl.collect(manager.getSession().getUid(), msg.getMid(), new IndexValue(position));
            } else {
                msg.setCollectionflag(0);
                ib.setImageResource(R.drawable.star);
                msgBl.cancelCollect(manager.getSession().getUid(), msg.getMid(), new IndexValue(position));
            }
        }
    }

    /**
     * The visible count and the model count zanNumber both move by one with the flag.
     */
    @Override
    public void onUpAction(View sender, int position) {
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
                tv = (TextView) ((RelativeLayout) sender.getParent()).getChildAt(1);
            }
            MsgBean msg = data.get(position);
            if (msg.getZanflag() == 0) {
                msg.setZanflag(1);
                msg.setZanNumber(msg.getZanNumber() + 1);
                ibUp.setImageResource(R.drawable.zan_press_big);
                tv.setTextColor(getResources().getColor(R.color.red));
                msgBl.praise(manager.getSession().getUid(), msg.getMid(), new IndexValue(position));
            } else {
                msg.setZanflag(0);
                msg.setZanNumber(msg.getZanNumber() - 1);
                ibUp.setImageResource(R.drawable.zan_big);
                tv.setTextColor(getResources().getColor(R.color.black));
                msgBl.unpraise(manager.getSession().getUid(), msg.getMid(), new IndexValue(position));
            }
            tv.setText(String.valueOf(msg.getZanNumber()));
        }
    }

    /**
     * Logged-in users get the follow state from the server (focus 1), guests from their stored
     * follows. The follow button is hidden on the user's own school.
     */
    protected void setTopView() {
        stvName.setText(homeBean.getName());
        PhotoLoader.displayMaleAvatar(homeBean.getLogo(), ivLogo);
        PhotoLoader.displayCover(homeBean.getCover(), ivCover);
        stvAddress.setText(homeBean.getAddr());

        if (manager.isGuest()) {
            isFocus = manager.isGuestFocused(id);
        } else {
            isFocus = homeBean.getFocus() == 1;
        }
        bFocus.setText(getString(isFocus ? R.string.action_cancel_focus : R.string.action_add_focus));
        if (id.equals(manager.getSession().getSid())) {
            bFocus.setVisibility(View.GONE);
        } else {
            bFocus.setVisibility(View.VISIBLE);
        }
    }

}
