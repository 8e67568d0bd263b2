/*
 * Shows the current user's collected posts in a paged list; loadData asks for the page held by the
 * base class, and each reply goes to onLoadDataSuccess. Tapping a row opens UserHomeMsgActivity
 * for that post. A long press shows a confirm dialog whose StarDeleteListener gets the post and
 * its row position. When the delete succeeds, the row is removed locally and the empty hint
 * appears if none are left.
 */
package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.ListViewActivity;
import com.lornevel.hs.activity.msg.UserHomeMsgActivity;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.ItemLongClickListener;
import com.lornevel.hs.adapter3.StarAdapter;
import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.StarBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendCircleRequest;
import com.lornevel.hs.view.ConfirmDialog;

/**
 * 我的收藏: the posts the user collected, page by page; a tap opens the post, a long press
 * offers to remove it from the collection.
 */
public class StarActivity extends ListViewActivity<MsgBean, StarAdapter>
        implements GetListener, PostListener, ItemClickListener, ItemLongClickListener {
    protected FriendCircleRequest msgBl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_star);
        // Load-more is switched on before the first loadData, so later pages can be requested.
        enableLoadMore();
        msgBl = new FriendCircleRequest(context);
        msgBl.setDataCallback(this);
        msgBl.setPostCallback(this);
        loadData();
    }

    @Override
    protected void initVar() {
        // Kept in noDataInfo so that blPostSuccess can show the same hint when the last row is
        // deleted.
        noDataInfo = getString(R.string.label_no_star);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected StarAdapter getAdapter() {
        StarAdapter starAdapter = new StarAdapter(context);
        starAdapter.setItemClickListener(this);
        starAdapter.setItemLongClickListener(this);
        return starAdapter;
    }

    @Override
    protected void loadData() {
        // The base class's page field picks which page is fetched; the uid comes from the stored
        // session.
        msgBl.fetchCollectionList(manager.getSession().getUid(), page);
    }

    @Override
    public void blGetSuccess(Object response, String tag) {
        // The reply must be a StarBean; only its list is handed to the base class.
        onLoadDataSuccess(((StarBean) response).getList());
    }

    @Override
    public void blGetFailure(String error, String tag) {
        showToast(error);
        onLoadDataFailure(error);
    }

    @Override
    public void onItemClick(View view, int position) {
        MsgBean msgBean = data.get(position);
        Intent intent = new Intent(context, UserHomeMsgActivity.class);
        // The row position travels with the post as an IndexValue.
        intent.putExtra("index", new IndexValue(position));
        intent.putExtra("id", msgBean.getMid());
        intent.putExtra("uid", msgBean.getUid());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
        dialog.setInfo(getString(R.string.label_sure_del_star));
        // The position is captured when the dialog is built, and the delete reply later uses it to
        // pick the row to drop.
        dialog.setConfirmButton(getString(R.string.label_del), new StarDeleteListener(this, data.get(position), position));
        dialog.show();
        return true;
    }

    @Override
    public void blPostSuccess(Object response, String tag, IndexValue indexValue) {
        showToast(getString(R.string.label_del_success));
        // The row is removed by the index carried back with the reply, and the list is redrawn
        // without fetching again.
        data.remove(indexValue.getIndex());
        adapter.notifyDataSetChanged();
        if (data.isEmpty()) {
            defView.showHint(noDataInfo, null);
        }
    }

    @Override
    public void blPostFailure(String error, String tag) {
        showToast(error);
    }
}
