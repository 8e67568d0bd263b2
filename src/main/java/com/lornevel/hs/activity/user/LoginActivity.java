package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.NewMainActivity;
import com.lornevel.hs.activity.base.BaseActivity;
import com.lornevel.hs.greendao.Session;
import com.lornevel.hs.listener.LoginListener;
import com.lornevel.hs.net.PushManager;
import com.lornevel.hs.request.LoginPresenter;
import com.lornevel.hs.view.ConfirmDialog;

/**
 * 登录界面, the app's start screen. Started from the launcher with a stored session marked for
 * automatic login, it goes straight on to the main screen.
 */
public class LoginActivity extends BaseActivity implements LoginListener {
    protected EditText etUname;
    protected EditText etUpass;
    protected CheckBox cbAuto;
    protected LoginPresenter loginBl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a start from the launcher logs in automatically; opened from inside the app (a
        // guest asked to log in) the form is shown.
        Session session = manager.getSession();
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && session != null && session.getAutologin()) {
            goMain();
            return;
        }
        setContentView(R.layout.activity_login);

        etUname = (EditText) findViewById(R.id.etUname);
        etUpass = (EditText) findViewById(R.id.etUpass);
        cbAuto = (CheckBox) findViewById(R.id.cbAuto);
        findViewById(R.id.bLogin).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.bRegister).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.bPassword).setOnClickListener(new PasswordClickListener(this));
        findViewById(R.id.bGuest).setOnClickListener(new GuestLoginListener(this));

        loginBl = new LoginPresenter(context);
        loginBl.setLoginCallback(this);

        // 被推送强制下线
        if ("logout".equals(getIntent().getStringExtra("logout"))) {
            ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
            dialog.setInfo(getString(R.string.label_logout_push));
            dialog.hideCancelButton();
            dialog.setConfirmButton(getString(R.string.confirm), new DialogDismissListener(this));
            dialog.show();
        }
    }

    @Override
    protected void initActionBar() {
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_login);
        }
    }

    void login() {
        String uname = etUname.getText().toString().trim();
        String upass = etUpass.getText().toString().trim();
        if (TextUtils.isEmpty(uname)) {
            showToast(getString(R.string.hint_input_uname));
            etUname.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(upass)) {
            showToast(getString(R.string.hint_input_password));
            etUpass.requestFocus();
            return;
        }
        showLoading(getString(R.string.label_logining));
        loginBl.login(uname, upass, PushManager.getInstance().getRegistrationId(), cbAuto.isChecked());
    }

    void guestLogin() {
        manager.loginAsGuest();
        goMain();
    }

    /**
     * The main screen replaces every screen of the task, so Back does not return to a login or a
     * guest's main screen.
     */
    protected void goMain() {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void blLoginSuccess(Session session) {
        hideLoading();
        manager.setSession(session);
        PushManager.getInstance().updateAliasAndTags();
        goMain();
    }

    @Override
    public void blLoginFailure(String desp) {
        showToast(desp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished registration has already stored the new user's session.
        if (requestCode == 107 && resultCode == RESULT_OK) {
            goMain();
        }
    }
}
