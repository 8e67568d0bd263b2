/*
 * Home screen that hands each button a listener object built with this activity. It keeps two
 * broadcast receivers registered from onCreate to onDestroy. At creation it starts an update check
 * through HomeApi, whose answer comes back to blAppHasUpdate or blAppNoUpdate. The back key goes
 * first to doubleBackToExit, and a successful result under request code 115 closes the screen.
 */
package com.lornevel.hs.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.BaseActivity;
import com.lornevel.hs.bean.AppBean;
import com.lornevel.hs.listener.AppUpdateListener;
import com.lornevel.hs.request.HomeApi;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.view.ConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 主界面: the module entries, and a left drawer with the user's avatar, nickname and settings.
 */
public class NewMainActivity extends BaseActivity implements AppUpdateListener {
    protected DrawerLayout mDrawerLayout;
    protected TextView tvTitle;
    protected CircleImageView civLogo;

    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy, so they live
     * exactly as long as this instance.
     */
    protected UserInfoReceiver userInfoReceiver;
    protected IdleReceiver idleReceiver;
    protected HomeApi generalBl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // Each listener is built with this activity so its click can act on this screen.
        findViewById(R.id.bDrawer).setOnClickListener(new DrawerToggleListener(this));

        // 抽屉: avatar and nickname open the user's home page
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        civLogo = (CircleImageView) findViewById(R.id.civLogo);
        findViewById(R.id.llUserHome).setOnClickListener(new UserHomeClickListener(this));
        findViewById(R.id.bSet).setOnClickListener(new SetClickListener(this));

        // 模块入口
        findViewById(R.id.bAiGroup).setOnClickListener(new AiGroupClickListener(this));
        findViewById(R.id.bApp).setOnClickListener(new AppButtonListener(this));
        findViewById(R.id.bFriendRandom).setOnClickListener(new FriendRandomClickListener(this));
        findViewById(R.id.bVideoCourse).setOnClickListener(new VideoCourseClickListener(this));
        findViewById(R.id.bWxt).setOnClickListener(new WxtClickListener(this));

        // The receiver fills the nickname and avatar, now and after each profile change.
        userInfoReceiver = new UserInfoReceiver(this);
        // A direct call with a null intent does the first fill at once, before any broadcast has
        // been sent.
        userInfoReceiver.onReceive(context, null);
        // This is the same action UserHomeActivity.sendSessionUpdated broadcasts after a nickname
        // or avatar change, so the drawer follows those edits.
        registerReceiver(userInfoReceiver, new IntentFilter("com.lornevel.hs.session.need.update"));
        idleReceiver = new IdleReceiver(this);
        registerReceiver(idleReceiver, new IntentFilter("com.lornevel.hs.msg.received"));

        // 检查更新, silently: only a newer version is reported
        generalBl = new HomeApi(context);
        // The callback is set before the check starts so that its answer reaches this activity.
        generalBl.setAppUpdateCallback(this);
        // Passing false selects the silent check.
        generalBl.checkAppUpdate(false);
    }

    @Override
    protected void initActionBar() {
        // The drawer button stands in the screen's own top bar.
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregister pairs with a registration in onCreate. A receiver left registered would
        // keep this activity alive after it is destroyed.
        unregisterReceiver(userInfoReceiver);
        unregisterReceiver(idleReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logging out in the settings opened the login screen: this screen closes behind it.
        if (requestCode == 115 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When doubleBackToExit returns true the key press is consumed here; otherwise default
        // handling runs.
        if (doubleBackToExit(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 游客使用需登录的模块时提示登录
     */
    void guestLoginAlert() {
        ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
        dialog.setInfo(getString(R.string.label_login_first));
        dialog.setConfirmButton(getString(R.string.action_login), new LoginDialogListener(this));
        dialog.show();
    }

    @Override
    public void blAppNoUpdate(String desp) {
        // desp is the text the update check returns when no newer version exists, shown as it is.
        showToast(desp);
    }

    @Override
    public void blAppHasUpdate(AppBean app) {
        ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
        // The title is the new-version label followed directly by app.getVersion(), with no
        // separator added.
        dialog.setTitleText(getString(R.string.label_new_version) + app.getVersion());
        dialog.setInfo(app.getLog());
        // DownloadDialogListener2 receives the AppBean, so the confirm button acts on exactly this
        // version.
        dialog.setConfirmButton(getString(R.string.action_update), new DownloadDialogListener2(this, app));
        dialog.show();
    }
}
