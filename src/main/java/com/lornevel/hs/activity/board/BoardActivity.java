/*
 * Shows a paged list of board messages, switching between kind 1 (friend) and kind 2 (school)
 * boards, with a cover header only for a logged-in user. onCreate sets this activity as callback
 * on the three request objects, loads page 1 and registers MsgReceiver, which onDestroy
 * unregisters. Pages arrive in blGetSuccess, which takes the cover from page 1 and passes the list
 * to the base class. Action results arrive in blPostSuccess, keyed by a tag string, and are
 * applied to the adapter at the IndexValue sent with the request. Header taps open editors whose
 * results come back through onActivityResult under request codes 109, 125 and 126.
 */
package com.lornevel.hs.activity.board;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.BoardActionListener;
import com.lornevel.hs.adapter3.BoardAdapter;
import com.lornevel.hs.activity.base.PListViewActivity;
import com.lornevel.hs.activity.msg.BoardPostActivity;
import com.lornevel.hs.bean.BoardBean;
import com.lornevel.hs.bean.CoverBean;
import com.lornevel.hs.bean.InfoBean;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.listener.UploadListener;
import com.lornevel.hs.request.FilePresenter;
import com.lornevel.hs.request.FriendApi;
import com.lornevel.hs.request.FriendCircleRequest;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.view.StrokeTextView;

import java.util.List;

/**
 * Shows the friend board (kind 1) or the school board (kind 2). The cover header and the switch
 * menu exist only for a logged-in user; a guest sees the boards of the schools followed.
 */
public class BoardActivity extends PListViewActivity<MsgBean, BoardAdapter> implements BoardActionListener,
        GetListener, PostListener, UploadListener {

    //header
    protected ImageView ivCover;
    protected ImageView ivLogo;
    protected StrokeTextView stvName;
    protected TextView tvSign;

    //var
    protected int kind;//版面类型
    /**
     * Set only from a first page that carries a cover. setTopView reads it, and so do the nickname
     * and sign editors to prefill their value.
     */
    protected CoverBean coverBean;
    /**
     * A guest's followed school ids, else empty. It is passed unchanged to every list fetch.
     */
    protected String sids = "";
    /**
     * Null for a guest, and null before the options menu is created, which is why
     * setTitleAndMenuTitle checks it.
     */
    protected MenuItem changeItem;

    /**
     * Kept so the same instance registered in onCreate can be unregistered in onDestroy.
     */
    protected MsgReceiver msgReceiver;

    /**
     * Fetches board pages and sends praise, comment, collect and delete requests, reporting to the
     * blGet and blPost callbacks.
     */
    protected FriendCircleRequest msgBl;
    /**
     * Used only to save the new cover after its photo upload succeeds.
     */
    protected FriendApi userBl;
    /**
     * Uploads a chosen cover photo and reports through the blUpload callbacks.
     */
    protected FilePresenter httpBl;

    /**
     * Kind 1 shows the friend title and offers a switch to school; any other kind shows the school
     * title and offers a switch to friend. Called once the menu exists and after each switch.
     */
    private void setTitleAndMenuTitle() {
        if (kind == 1) {
            //朋友
            setTitle(R.string.label_board_friend);
            if (changeItem != null) changeItem.setTitle(R.string.action_change_board_school);
        } else {
            //学校
            setTitle(R.string.label_board_school);
            if (changeItem != null) changeItem.setTitle(R.string.action_change_board_friend);
        }
    }

    /**
     * The header views are only assigned in getHeaderView under this same condition, so they are
     * null for a guest.
     */
    private void setTopView() {
        if (!manager.isGuest()) {
            stvName.setText(coverBean.getName());
            tvSign.setText(coverBean.getSign());
            PhotoLoader.displayMaleAvatar(coverBean.getLogo(), ivLogo);
            PhotoLoader.displayCover(coverBean.getCover(), ivCover);
        }
    }

    @Override
    public void blGetFailure(String msg, String tag) {
        showToast(msg);
        // Passes the message to the base class so it can handle the failed page.
        onLoadDataFailure(msg);
    }

    @Override
    public void blGetSuccess(Object o, String tag) {
        BoardBean bean = (BoardBean) o;

        // Only page 1 refreshes the header, so load-more pages leave coverBean alone. A page-1
        // response without a cover also keeps the previous cover.
        if (page == 1)
            if (bean.getCover() != null) {
                coverBean = bean.getCover();
                setTopView();
            }

        onLoadDataSuccess(bean.getList(), true);
    }

    @Override
    public void blPostFailure(String msg, String tag) {
        showToast(msg);
    }

    @Override
    public void blPostSuccess(Object o, String tag, IndexValue iv) {
        // For list actions, the IndexValue built when the request was sent locates the message, or
        // for a delete the reply inside it. The adapter then changes just that item without a
        // reload.
        switch (tag) {
            case "userhomemod":
                InfoBean infoBean = (InfoBean) o;
                // Only a logo change is written to the session, persisted and broadcast; other
                // fields just get the success toast.
                if ("logo".equals(infoBean.getTag())) {
                    manager.getSession().setLogo(infoBean.getValue());
                    manager.persistSession();
                    sendSessionUpdated();
                }
                showToast(getString(R.string.label_success));
                break;
            case "infopraise":
                // Praise and comment results are both added as replies. Praise passes 2 to
                // addReply and comment passes 1.
                adapter.addReply((MsgRespBean) o, iv, 2);
                break;
            case "infocomment":
                adapter.addReply((MsgRespBean) o, iv, 1);
                break;
            case "infocollection":
                adapter.setStar2(true, iv);
                break;
            case "infocollectioncancel":
                adapter.setStar2(false, iv);
                break;
            case "infodelete":
                // iv holds (position, offset) from onDeleteReplyAction, naming the reply and the
                // message that contains it.
                adapter.deleteReply(iv);
                showToast(getString(R.string.label_del_success));
        }
    }

    @Override
    public void blUploadFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void blUploadLoading(long current, long count, boolean isUploadFile) {

    }

    @Override
    public void blUploadNothing(int reqCode) {
        showToast(getString(R.string.label_unupload_pic));
    }

    @Override
    public void blUploadStart() {

    }

    @Override
    public void blUploadSuccess(List<PhotoBean> list, int reqCode) {
        // The list must not be empty; only the first photo is used, and its uri becomes the new
        // value.
        PhotoBean bean = list.get(0);

        InfoBean infoBean = new InfoBean();
        infoBean.setValue(bean.getUri());

        // Only code 109, which onActivityResult uses for a cover upload, triggers the profile
        // update. Any other code builds the InfoBean and drops it.
        if (reqCode == 109) {
            infoBean.setTag("cover");
            userBl.updateUserHome(manager.getSession().getUid(),
                    infoBean, null);
        }
    }

    @Override
    protected BoardAdapter getAdapter() {
        // The activity registers itself, so the adapter's comment, star, praise and delete taps
        // come back to the on*Action methods below.
        BoardAdapter adapter = new BoardAdapter(context, listView);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected View getHeaderView() {
        // Stays null for a guest, so no header row is added and the header fields are never
        // assigned.
        View header = null;

        if (!manager.isGuest()) {

            header = inflater.inflate(R.layout.header_cover, null);

            ivCover = (ImageView) header.findViewById(R.id.ivCover);
            ivLogo = (ImageView) header.findViewById(R.id.ivLogo);
            stvName = (StrokeTextView) header.findViewById(R.id.stvName);//名字
            tvSign = (TextView) header.findViewById(R.id.tvSign);//签名

            // The listeners are chosen from kind at the moment the header is built. For kind 1 the
            // logo, cover, name and sign are all active; otherwise only the logo is, and it opens
            // the campus home.
            if (kind == 1) {
                ivLogo.setOnClickListener(new UserHomeClickListener(this));
                ivCover.setOnClickListener(new TakePhotoClickListener(this));
                stvName.setOnClickListener(new NicknameClickListener(this));
                tvSign.setOnClickListener(new SignClickListener(this));
            } else {
                ivLogo.setOnClickListener(new CampusHomeClickListener(this));
            }

            header.setOnClickListener(null);
        }

        return header;
    }

    @Override
    protected void initVar() {
        // With no "kind" extra in the intent, the school board (2) is used.
        kind = getIntent().getIntExtra("kind", 2);

        // Only a guest gets followed school ids; for a logged-in user sids stays empty.
        if (manager.isGuest()) sids = manager.getGuestFocusSids();
    }

    @Override
    protected void loadData() {
        // Uses the current kind and page fields, so a caller must set page first. The result
        // arrives at blGetSuccess or blGetFailure.
        msgBl.fetchCircleList(manager.getSession().getUid(), kind, sids, page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chosen image is shown at once, then uploaded under the same code 109 so
        // blUploadSuccess treats it as a cover.
        if (requestCode == 109 && resultCode == 110) {//修改封面
            String path = data.getStringExtra("path");
            PhotoLoader.displayUri(path, ivCover);
            httpBl.uploadPhoto(path, 109);
        }

        // Edit results carry the changed InfoBean under "info". A nickname goes into the session
        // and is broadcast, while a sign only updates the header text.
        if (resultCode == 118) {
            InfoBean infoBean = (InfoBean) data.getSerializableExtra("info");
            if (requestCode == 125) {//修改昵称
                manager.getSession().setNickname(infoBean.getValue());
                manager.persistSession();
                sendSessionUpdated();
            }
            if (requestCode == 126) {//修改签名
                tvSign.setText(infoBean.getValue());
            }
        }
    }

    @Override
    public void onCommentAction(View view, int position) {
        //滚动到该条说说
        MsgBean msgBean = data.get(position);
        // List positions include header rows, so the header count is added; for example message 0
        // under one header is row 1.
        listView.setSelection(position + listView.getHeaderViewsCount());
        // The callback keeps the message and its position so the comment result can be added to
        // the right item.
        wordView.show(new ReplyInputCallback(this, msgBean, position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All callbacks are set before loadData, so the first page's result reaches this activity.
        msgBl = new FriendCircleRequest(context);
        msgBl.setPostCallback(this);
        msgBl.setDataCallback(this);
        httpBl = new FilePresenter(context);
        httpBl.setCallback(this);
        //修改封面会用到
        userBl = new FriendApi(context);
        userBl.setPostCallback(this);

        enableLoadMore();
        enableWordView();

        loadData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lornevel.hs.msg.created");
        filter.addAction("com.lornevel.hs.msg.deleted");

        msgReceiver = new MsgReceiver(this);
        // From API 33 a receiver must say whether it is exported. It is registered as not
        // exported, so only broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(msgReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(msgReceiver, filter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // A guest gets R.menu.none and no change item, so changeItem stays null.
        if (manager.isGuest()) {
            getMenuInflater().inflate(R.menu.none, menu);
        } else {
            getMenuInflater().inflate(R.menu.board, menu);
            changeItem = menu.findItem(R.id.action_change);
        }

        // Titles are set here because the change item exists only once the menu has been inflated.
        setTitleAndMenuTitle();

        return true;
    }

    @Override
    public void onDeleteReplyAction(View view, int position, int offset) {
        showLoading(getString(R.string.label_deling));
        // position indexes a reply inside the message at offset, and both go into the IndexValue
        // for blPostSuccess.
        MsgBean msgBean = data.get(offset).getAnswers().get(position);
        msgBl.deleteInfo(manager.getSession().getUid(),
                msgBean.getMid(), new IndexValue(position, offset));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean b = true;

        int id = item.getItemId();

        if (id == R.id.action_camera) {//发布
            Intent intent = new Intent(context, BoardPostActivity.class);
            intent.putExtra("kind", kind);
            startActivity(intent);
        } else if (id == R.id.action_change) {//切换回到朋友或学校
            // Toggles kind: 1 becomes 2, and any other value becomes 1.
            kind = kind == 1 ? 2 : 1;

            setTitleAndMenuTitle();

            // Restarting at page 1 makes blGetSuccess take the new board's cover and treat the
            // result as a first page.
            page = 1;
            showLoading(getString(R.string.label_qiehuanzhong));
            loadData();
            listView.setSelection(0);

        } else {
            b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    @Override
    public void onStarAction(View view, int position) {
        MsgBean msgBean = data.get(position);
        // A star value of 1 means the message is already collected, so the tap cancels it; any
        // other value collects it.
        if (msgBean.getStar() == 1)
            msgBl.cancelCollect(manager.getSession().getUid(),
                    msgBean.getMid(), new IndexValue(position));
        else
            msgBl.collect(manager.getSession().getUid(),
                    msgBean.getMid(), new IndexValue(position));
    }

    @Override
    public void onUpAction(View view, final int position) {
        // Disabled before the request so that repeated taps don't send duplicate praises.
        view.setClickable(false);
        //点赞
        MsgBean msgBean = data.get(position);
        msgBl.praise(manager.getSession().getUid(), msgBean.getMid(),
                new IndexValue(position));
    }

    protected void sendSessionUpdated() {
        Intent intent = new Intent();
        // Tells other components to reload the session after this activity persisted a change.
        intent.setAction("com.lornevel.hs.session.need.update");
        sendBroadcast(intent);
    }
}
