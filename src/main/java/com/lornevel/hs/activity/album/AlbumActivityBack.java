/*
 * Abstract paged album list screen. Subclasses fill id and kind in initVar. onCreate builds the
 * request object, enables load-more and fetches the first page, and blGetSuccess fills the cover
 * header on page 1 and passes the items on. Broadcasts for created and deleted messages go to an
 * AlbumMsgReceiver2 that stays registered for the activity's life. The album owner or a session of
 * kind 4 whose sid matches gets the camera menu. A long press offers deletion whenever
 * manager.canManage(id) allows it, whatever the kind.
 */
package com.lornevel.hs.activity.album;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.AlbumAdapter;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.ItemLongClickListener;
import com.lornevel.hs.activity.base.PListViewActivity;
import com.lornevel.hs.activity.msg.BoardMsgActivity;
import com.lornevel.hs.activity.msg.BoardPostActivity;
import com.lornevel.hs.bean.AlbumBean;
import com.lornevel.hs.bean.CoverBean;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.FriendCircleRequest;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.view.ConfirmDialog;
import com.lornevel.hs.view.StrokeTextView;

public abstract class AlbumActivityBack extends PListViewActivity<MsgBean, AlbumAdapter> implements ItemClickListener, ItemLongClickListener, GetListener {
    public static boolean active = false;
    protected ImageView ivCover;
    protected ImageView ivLogo;
    protected StrokeTextView stvName;
    protected TextView tvSign;
    private Fragment[] fragments;
    private int index;
    private Button[] mTabs;

    /**
     * Filled only from a page-1 result that carries a cover. setTopView reads it.
     */
    protected CoverBean coverBean;
    /**
     * Request object for album fetches and deletes. This activity is its data callback.
     */
    protected FriendCircleRequest msgBl;
    // 相册所有者id，或校园id
    protected String id;
    // 相册所有者类型：1个人，2校园
    protected int kind;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    protected AlbumMsgReceiver2 msgReceiver;

    @Override
    protected View getHeaderView() {
        View headerCover = inflater.inflate(R.layout.header_cover, null);
        ivCover = (ImageView) headerCover.findViewById(R.id.ivCover);
        ivLogo = (ImageView) headerCover.findViewById(R.id.ivLogo);
        stvName = (StrokeTextView) headerCover.findViewById(R.id.stvName);
        tvSign = (TextView) headerCover.findViewById(R.id.tvSign);
        // The header gets no click handler of its own.
        headerCover.setOnClickListener(null);
        return headerCover;
    }

    @Override
    protected AlbumAdapter getAdapter() {
        AlbumAdapter adapter = new AlbumAdapter(context);
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);
        return adapter;
    }

    @Override
    protected void loadData() {
        // Sends the album id, the viewer's uid, the kind and the current page. id and kind come
        // from initVar.
        msgBl.fetchAlbum(id, manager.getSession().getUid(), kind, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadData below reads id and kind, so the subclass's initVar must have set them before
        // this point.
        super.onCreate(savedInstanceState);
        listView.setDivider(null);
        msgBl = new FriendCircleRequest(context);
        msgBl.setDataCallback(this);
        enableLoadMore();
        loadData();
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lornevel.hs.msg.created");
        intentFilter.addAction("com.lornevel.hs.msg.deleted");
        msgReceiver = new AlbumMsgReceiver2(this);
        // The receiver lives until onDestroy unregisters it.
        registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The camera menu is shown to the album owner, or to a session of kind 4 whose sid equals
        // id. Others get the empty menu.
        boolean isOwner = id.equals(manager.getSession().getUid());
        boolean isAdmin = manager.getSession().getKind() == 4 && id.equals(manager.getSession().getSid());
        if (isOwner || isAdmin) {
            getMenuInflater().inflate(R.menu.album, menu);
        } else {
            getMenuInflater().inflate(R.menu.none, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // This local id shadows the album id field.
        int id = item.getItemId();
        if (id == R.id.action_camera) {
            Intent intent = new Intent(context, BoardPostActivity.class);
            // Opens the post screen with request code 113.
            startActivityForResult(intent, 113);
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(msgReceiver);
    }

    // ItemClickListener
    @Override
    public void onItemClick(View view, int position) {
        MsgBean msgBean = data.get(position);
        Intent intent = new Intent(context, BoardMsgActivity.class);
        // The row index goes in an IndexValue, next to the message id and its author's uid.
        intent.putExtra("index", new IndexValue(position));
        intent.putExtra("id", msgBean.getMid());
        intent.putExtra("uid", msgBean.getUid());
        startActivity(intent);
    }

    // ItemLongClickListener
    @Override
    public boolean onItemLongClick(View view, int position) {
        // Only canManage(id) is checked, whether id is a person or a school.
        if (manager.canManage(id)) {
            MsgBean msgBean = data.get(position);
            ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.DialogStyle);
            confirmDialog.setInfo(getResources().getString(R.string.label_sure_del));
            // The listener keeps the bean and position. The delete request is sent only when its
            // button is pressed.
            confirmDialog.setConfirmButton(getResources().getString(R.string.label_del), new BackAlbumDeleteConfirmListener(this, msgBean, position));
            confirmDialog.show();
        }
        // Every long press is consumed, whether or not a dialog was shown.
        return true;
    }

    // GetListener
    @Override
    public void blGetSuccess(Object data, String tag) {
        AlbumBean albumBean = (AlbumBean) data;
        // Only page 1 can replace the cover. Later pages, or a page 1 without a cover, leave the
        // header as it is.
        if (page == 1 && albumBean.getCover() != null) {
            coverBean = albumBean.getCover();
            setTopView();
        }
        onLoadDataSuccess(albumBean.getList(), true);
    }

    // GetListener
    @Override
    public void blGetFailure(String msg, String tag) {
        // Shows the failure message and lets the base class finish the failed load.
        showToast(msg);
        onLoadDataFailure(msg);
    }

    protected void setTopView() {
        // Needs coverBean to be set first. blGetSuccess calls this only after assigning it.
        stvName.setText(coverBean.getName());
        tvSign.setText(coverBean.getSign());
        PhotoLoader.displayMaleAvatar(coverBean.getLogo(), ivLogo);
        PhotoLoader.displayCover(coverBean.getCover(), ivCover);
    }

    @Override
    protected abstract void initVar();

}
