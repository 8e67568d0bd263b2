/*
 * Personal album screen that also lets the viewer edit the profile header. Taps on the cover,
 * logo, nickname and sign go to their listeners, and the picked or edited values come back in
 * onActivityResult. A new cover or logo is shown at once, then uploaded, and the uploaded uri is
 * saved to the user home with tag "cover" or "logo". A new logo or nickname is also written into
 * the stored session and announced with a session-update broadcast. Delete results broadcast the
 * removed message id so album lists drop it.
 */
package com.lornevel.hs.activity.album;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.InfoBean;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.listener.UploadListener;
import com.lornevel.hs.request.FilePresenter;
import com.lornevel.hs.request.FriendApi;
import com.lornevel.hs.util.PhotoLoader;

import java.util.List;

public class UserAlbumActivity extends AlbumActivity implements PostListener, UploadListener {
    /**
     * Uploads picked images. The request kind it returns, 109 or 119, decides whether the uri is
     * saved as the cover or the logo.
     */
    protected FilePresenter httpBl;
    /**
     * Saves profile fields. Its post results arrive in blPostSuccess, next to msgBl's delete
     * results.
     */
    protected FriendApi userBl;
    /**
     * Listens for the session-update action, which this class itself broadcasts from
     * sendSessionUpdated.
     */
    protected ProfileUpdateReceiver sessionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // msgBl and userBl share this activity as their post callback, so blPostSuccess tells them
        // apart by tag.
        msgBl.setPostCallback(this);
        httpBl = new FilePresenter(context);
        httpBl.setCallback(this);
        userBl = new FriendApi(context);
        userBl.setPostCallback(this);
        ivCover.setOnClickListener(new CoverClickListener(this));
        ivLogo.setOnClickListener(new LogoClickListener(this));
        stvName.setOnClickListener(new NicknameClickListener(this));
        tvSign.setOnClickListener(new SignClickListener(this));
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lornevel.hs.session.need.update");
        sessionReceiver = new ProfileUpdateReceiver(this);
        registerReceiver(sessionReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only sessionReceiver is unregistered here, because super.onDestroy unregisters the album
        // receiver.
        unregisterReceiver(sessionReceiver);
    }

    // UploadListener
    @Override
    public void blUploadSuccess(List<PhotoBean> list, int requestKind) {
        // Only the first photo is used, since each upload here is started with a single path.
        PhotoBean photoBean = list.get(0);
        InfoBean infoBean = new InfoBean();
        infoBean.setValue(photoBean.getUri());
        // Kind 109 saves the uri under tag "cover" and 119 under "logo". Any other kind builds the
        // bean but sends nothing.
        if (requestKind == 109) {
            infoBean.setTag("cover");
            userBl.updateUserHome(manager.getSession().getUid(), infoBean, null);
        }
        if (requestKind == 119) {
            infoBean.setTag("logo");
            infoBean.setValue(photoBean.getUri());
            userBl.updateUserHome(manager.getSession().getUid(), infoBean, null);
        }
    }

    // UploadListener
    @Override
    public void blUploadStart() {
    }

    // UploadListener
    @Override
    public void blUploadLoading(long l, long r, boolean b) {
    }

    // UploadListener
    @Override
    public void blUploadNothing(int requestKind) {
        // Shows a toast when the upload had nothing to send.
        showToast(getString(R.string.label_up_img));
    }

    // UploadListener
    @Override
    public void blUploadFailure(String msg) {
        showToast(msg);
    }

    // PostListener
    @Override
    public void blPostSuccess(Object data, String tag, IndexValue indexValue) {
        switch (tag) {
            case "userhomemod":
                showToast(getString(R.string.label_success));
                InfoBean infoBean = (InfoBean) data;
                // Only a logo change is copied into the session, persisted and announced. A cover
                // change just shows the success toast.
                if ("logo".equals(infoBean.getTag())) {
                    manager.getSession().setLogo(infoBean.getValue());
                    manager.persistSession();
                    // This broadcast also reaches this activity's own sessionReceiver.
                    sendSessionUpdated();
                }
                break;
            case "infodelete":
                showToast(getString(R.string.label_del_success));
                Intent intent = new Intent();
                intent.setAction("com.lornevel.hs.msg.deleted");
                intent.putExtra("mid", (String) data);
                // The broadcast reaches every registered AlbumMsgReceiver, including this screen's
                // own, which removes the row with this mid.
                sendBroadcast(intent);
                break;
        }
    }

    // PostListener
    @Override
    public void blPostFailure(String msg, String tag) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 110 with request 109 or 119 carries a picked image under "path". The image
        // is shown in the header before the upload finishes, then uploaded with the same code as
        // its kind. For example, request 109 shows the image in ivCover, uploads it with kind 109,
        // and blUploadSuccess then saves it as "cover".
        if (requestCode == 109 && resultCode == 110) {
            String path = intent.getStringExtra("path");
            PhotoLoader.displayUri(path, ivCover);
            httpBl.uploadPhoto(path, 109);
        }
        if (requestCode == 119 && resultCode == 110) {
            String path = intent.getStringExtra("path");
            PhotoLoader.displayMaleAvatar(path, ivLogo);
            httpBl.uploadPhoto(path, 119);
        }
        // Result code 118 returns an edited field as an InfoBean under "info". Request 125 stores
        // the new nickname in the session, persists it and broadcasts. Request 126 only sets the
        // sign text on screen.
        if (resultCode == 118) {
            InfoBean infoBean = (InfoBean) intent.getSerializableExtra("info");
            if (requestCode == 125) {
                manager.getSession().setNickname(infoBean.getValue());
                manager.persistSession();
                sendSessionUpdated();
            }
            if (requestCode == 126) {
                tvSign.setText(infoBean.getValue());
            }
        }
    }

    /**
     * Sends the session-update action with no extras, so any receiver has to read the changed
     * values from the session.
     */
    protected void sendSessionUpdated() {
        Intent intent = new Intent();
        intent.setAction("com.lornevel.hs.session.need.update");
        sendBroadcast(intent);
    }

    @Override
    protected void initVar() {
        this.id = getIntent().getStringExtra("id");
        // Kind 1 marks a personal album, so the long-press check uses canManage(id).
        this.kind = 1;
    }
}
