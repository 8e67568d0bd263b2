/*
 * Sets the page's id and ownership in initVar, then creates two request helpers that answer to
 * this activity: FilePresenter for picture uploads and FriendApi for friend and page changes. A
 * cover or avatar change runs as a chain. onActivityResult shows the cut picture and uploads it,
 * blUploadSuccess sends its uri to updateUserHome, and the "userhomemod" reply stores a new avatar
 * in the session. Avatar and nickname changes are saved with persistSession and broadcast as a
 * session update.
 */
package com.lornevel.hs.activity.home;

import android.content.Intent;
import android.os.Bundle;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.InfoBean;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.UploadListener;
import com.lornevel.hs.request.FilePresenter;
import com.lornevel.hs.request.FriendApi;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.view.InputDialog;

import java.util.List;

/**
 * 个人主页 of the user given by "id", or of the logged-in user when there is none. Others can be
 * added or removed as friends; the owner changes cover, avatar and nickname here.
 */
public class UserHomeActivity extends UserHome implements UploadListener {
    protected FilePresenter httpBl;
    protected FriendApi userBl;

    @Override
    protected void initVar() {
        // When "id" is missing, the page falls back to the logged-in user's uid.
        id = getIntent().getStringExtra("id");
        if (id == null) {
            id = manager.getSession().getUid();
        }
        // self gates owner-only behaviour, such as MsgBroadcastReceiver adding a new post at the
        // top.
        self = manager.isCurrentUser(id);
        kind = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // httpBl and userBl stay null until super.onCreate has returned.
        super.onCreate(savedInstanceState);
        httpBl = new FilePresenter(context);
        httpBl.setCallback(this);
        userBl = new FriendApi(context);
        // Uploads report through the UploadListener methods, and requests report through
        // blPostSuccess and blPostFailure.
        userBl.setPostCallback(this);
    }

    /**
     * Adds the page's user as a friend (with a message), or removes a friend.
     */
    @Override
    protected void focusButtonOnClick() {
        // A guest gets a notice and nothing is sent.
        if (manager.isGuest()) {
            showToast(getString(R.string.label_visit_notify));
            return;
        }
        // Until the page header is loaded the friend state is unknown, so the click does nothing.
        if (homeBeanHead == null) {
            return;
        }
        // "1" means the page's user is already a friend; any other value, null included, opens the
        // add dialog.
        if ("1".equals(homeBeanHead.getIsfriend())) {
            showLoading();
            // The reply arrives in blPostSuccess as "frienddel", which sets the flag to "0" and
            // relabels the button.
            userBl.deleteFriend(manager.getSession().getUid(), id, null);
        } else {
            InputDialog dialog = new InputDialog(context, R.style.DialogStyle);
            dialog.setTitleText(getString(R.string.label_add_friend));
            dialog.setConfirmButton(getString(R.string.action_friend_add_send), new FriendRequestSendListener(this));
            dialog.show();
        }
    }

    @Override
    public void blPostSuccess(Object response, String tag, IndexValue indexValue) {
        // The tag names the request that answered, so this one callback serves deletes, friend
        // changes and page edits.
        switch (tag) {
            case "infodelete":
                showToast(getString(R.string.label_del_success));
                // The index is the position captured at the long press; index 3, for example,
                // removes the fourth row.
                data.remove(indexValue.getIndex());
                adapter.setItems(data);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // Here the response is the deleted post's mid, and the broadcast lets other lists
                // drop that post too.
                intent.setAction("com.lornevel.hs.msg.deleted");
                intent.putExtra("mid", (String) response);
                sendBroadcast(intent);
                break;
            case "friendadd":
                showToast(getString(R.string.label_friend_request_sent));
                break;
            case "frienddel":
                showToast(getString(R.string.label_del_success));
                // With the flag at "0", the next tap on the button takes the add path in
                // focusButtonOnClick.
                homeBeanHead.setIsfriend("0");
                bFocus.setText(getString(R.string.action_add_friend));
                break;
            case "userhomemod":
                showToast(getString(R.string.label_success));
                InfoBean infoBean = (InfoBean) response;
                // Only an avatar change touches the session; a cover change ends with the toast.
                if ("logo".equals(infoBean.getTag())) {
                    manager.getSession().setLogo(infoBean.getValue());
                    manager.persistSession();
                    sendSessionUpdated();
                }
                break;
            default:
                // a like, unlike, collect or uncollect: the row changed when it was tapped
                break;
        }
    }

    @Override
    public void blPostFailure(String error, String tag) {
        showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On result code 110 the picture is shown from its local path right away, and 109 is
        // passed to the upload so blUploadSuccess can tell it is the cover.
        if (requestCode == 109 && resultCode == 110) {
            String path = intent.getStringExtra("path");
            PhotoLoader.displayCover(path, ivCover);
            httpBl.uploadPhoto(path, 109);
        }
        // The avatar follows the same flow under 119.
        if (requestCode == 119 && resultCode == 110) {
            String path = intent.getStringExtra("path");
            PhotoLoader.displayMaleAvatar(path, ivLogo);
            httpBl.uploadPhoto(path, 119);
        }
        if (requestCode == 125 && resultCode == 118) {
            // EditActivity has saved the nickname on the server.
            InfoBean infoBean = (InfoBean) intent.getSerializableExtra("info");
            // The title, the loaded header and the stored session all take the new nickname before
            // the drawer is told to refresh.
            stvName.setText(infoBean.getValue());
            homeBeanHead.setName(infoBean.getValue());
            manager.getSession().setNickname(infoBean.getValue());
            manager.persistSession();
            sendSessionUpdated();
        }
    }

    /**
     * Sends the action that NewMainActivity's UserInfoReceiver is registered for, so its drawer
     * refreshes the nickname and avatar.
     */
    protected void sendSessionUpdated() {
        Intent intent = new Intent();
        intent.setAction("com.lornevel.hs.session.need.update");
        sendBroadcast(intent);
    }

    // UploadListener: the uploaded picture becomes the cover (109) or the avatar (119)
    @Override
    public void blUploadSuccess(List<PhotoBean> photos, int type) {
        InfoBean infoBean = new InfoBean();
        // Any type other than 109 counts as the avatar, so 119 gives "logo".
        infoBean.setTag(type == 109 ? "cover" : "logo");
        // Only the first uploaded photo's uri is used.
        infoBean.setValue(photos.get(0).getUri());
        // The new uri is sent as a change to the logged-in user's page.
        userBl.updateUserHome(manager.getSession().getUid(), infoBean, null);
    }

    @Override
    public void blUploadStart() {
        showLoading(getString(R.string.label_uploading));
    }

    @Override
    public void blUploadLoading(long total, long current, boolean judge) {
        // the upload reports the whole size first, then the bytes sent
        if (total > 0) {
            // The percentage is computed in long arithmetic with the multiply first: 512 bytes of
            // 2048 gives 51200 / 2048 = 25, shown as "25%". The total > 0 check prevents division
            // by zero.
            showLoading(getString(R.string.label_uploading) + current * 100 / total + "%");
        }
    }

    @Override
    public void blUploadNothing(int what) {
        showToast(getString(R.string.label_up_img));
    }

    @Override
    public void blUploadFailure(String desp) {
        showToast(desp);
    }
}
