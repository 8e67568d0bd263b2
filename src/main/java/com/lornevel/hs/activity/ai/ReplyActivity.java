/*
 * Lists new replies for the session user and opens a reply's message detail when it is tapped.
 * onCreate sets up the friend-circle request object with this activity as both its get and post
 * callback, enables load-more and loads once. A fetched list goes to the base list activity. A
 * failed fetch shows a toast and reports the failure to the base class.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.AiReplyListViewActivity;
import com.lornevel.hs.adapter3.ItemClickListener;
import com.lornevel.hs.adapter3.ReplyAdapter;
import com.lornevel.hs.bean.CoverBean;
import com.lornevel.hs.bean.HomeBean;
import com.lornevel.hs.bean.ReplyBean;
import com.lornevel.hs.bean.ReplyListBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendApi;
import com.lornevel.hs.request.FriendCircleRequest;
import com.lornevel.hs.request.HomeApi;
import com.lornevel.hs.request.SchoolRequester;
import com.lornevel.hs.view.StrokeTextView;

import com.lornevel.hs.request.FilePresenter;

public class ReplyActivity
        extends AiReplyListViewActivity<ReplyBean, ReplyAdapter>
        implements ItemClickListener, GetListener, PostListener {

    protected HomeBean homeBean;
    protected CoverBean coverBean;
    protected String id;
    protected int kind;
    protected boolean isFocus;
    protected String sids = "";
    protected Button bFocus;
    protected ImageView ivCover;
    protected ImageView ivLogo;
    protected StrokeTextView stvName;
    protected TextView tvSign;
    protected MessageReceiver msgReceiver;

    protected FriendCircleRequest msgBl;
    protected FilePresenter httpBl;
    protected FriendApi userBl;
    protected HomeApi generalBl;
    protected SchoolRequester schoolBl;

    protected Button newMessageBt;

    @Override
    public void blGetFailure(String message, String tag) {
        showToast(message);
        this.onLoadDataFailure(message);
    }

    /**
     * The tag is ignored and the result is cast to ReplyListBean, so any other get result throws
     * here.
     */
    @Override
    public void blGetSuccess(Object object, String tag) {
        ReplyListBean bean=(ReplyListBean)object;
        this.onLoadDataSuccess(bean.getList(),true);
        // This runs after every successful load, so the list has no scroll listener once replies
        // arrive, even though load-more was enabled in onCreate.
        listView.setOnScrollListener(null);
    }

    @Override
    public void blPostFailure(String message, String tag) {
        showToast(message);
    }

    /**
     * Only the follow and unfollow tags set result code 133 for the caller. Other successful posts
     * change nothing.
     */
    @Override
    public void blPostSuccess(Object object, String tag, IndexValue indexValue) {
        if ("addfocusschool".equals(tag) || "cancelfocusschool".equals(tag)) {
            this.setResult(133);
        }
    }

    @Override
    protected ReplyAdapter getAdapter() {
        //创建适配器
        ReplyAdapter adapter = new ReplyAdapter(context);
        // Registering the activity here routes row taps to onItemClick.
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void initVar() {
    }

    @Override
    protected void loadData() {
        // Requires manager.getSession() to be non-null.
        msgBl.fetchNewReplies(manager.getSession().getUid());
    }

    /**
     * msgBl and both callbacks must be set before loadData, which calls msgBl. Since onResume also
     * loads, the first start fetches twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgBl = new FriendCircleRequest(context);
        msgBl.setDataCallback((GetListener) this);
        msgBl.setPostCallback((PostListener) this);
        this.enableLoadMore();
        this.loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.none, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unregisterReceiver, which throws IllegalArgumentException for a
        // receiver that was never registered.
        if (msgReceiver != null) {
            this.unregisterReceiver(msgReceiver);
        }
    }

    @Override
    public void onItemClick(View r, final int _i) {
        // The index must be valid in data. The detail gets the row index, the reply's message id
        // and the session uid.
        ReplyBean bean = data.get(_i);
        Intent i = new Intent(context, AiGroupDetailActivity.class);
        i.putExtra("index", new IndexValue(_i));
        i.putExtra("id", bean.getMid());
        i.putExtra("uid", manager.getSession().getUid());
        this.startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refetches on every return to the screen, so the list follows the server each time
        // it becomes visible.
        this.loadData();
    }

    /**
     * Sends a broadcast carrying only the session-update action, with no extras.
     */
    protected void sendSessionUpdated() {
        Intent intent = new Intent();
        intent.setAction("com.lornevel.hs.session.need.update");
        sendBroadcast(intent);
    }

}
