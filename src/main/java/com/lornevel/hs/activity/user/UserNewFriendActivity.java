/*
 * Abstract base for friend-list screens. onCreate wires the adapter's child clicks to this
 * activity and builds a FriendApi that reports back here. loadData requests the session user's
 * friend list, and blGetSuccess or blGetFailure pass the outcome to the base class's load
 * handlers. Tapping a friend opens UserHomeActivity, and the search menu item opens
 * UserFindActivity.
 */
package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter.OnChildClickListener;
import com.lornevel.hs.adapter.FriendAdapter;
import com.lornevel.hs.activity.base.EListViewUserFriendActivity;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.bean.UserWrapBean;
import com.lornevel.hs.listener.GetListener;
import com.lornevel.hs.request.FriendApi;

public abstract class UserNewFriendActivity<T extends FriendAdapter> extends EListViewUserFriendActivity<UserBean, T> implements OnChildClickListener, GetListener {
    protected FriendApi userBl;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.setChildClickListener(this);
        userBl = new FriendApi(context);
        // Friend-list replies reach blGetSuccess and blGetFailure only through this callback.
        userBl.setDataCallback(this);
    }

    @Override protected void loadData() {
        userBl.loadFriendList(manager.getSession().getUid());
    }

    @Override public void blGetSuccess(Object result, String tag) {
        UserWrapBean wrap = (UserWrapBean) result;
        // A null or empty count leaves addFriendTv showing its previous text.
        if (!TextUtils.isEmpty(wrap.getNum())) {
            addFriendTv.setText(wrap.getNum());
        }
        onLoadDataSuccess(wrap.getList());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            startActivity(new Intent(context, UserFindActivity.class));
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override public void blGetFailure(String error, String tag) {
        showToast(error);
        onLoadDataFailure(error);
    }

    @Override public void onChildClick(View v, int groupPosition, int childPosition) {
        // The positions index data by group, then child, matching the adapter's nesting.
        UserBean user = data.get(groupPosition).get(childPosition);
        Intent intent = new Intent(context, UserHomeActivity.class);
        // The friend's uid is passed under the extra key id.
        intent.putExtra("id", user.getUid());
        startActivity(intent);
    }
}
