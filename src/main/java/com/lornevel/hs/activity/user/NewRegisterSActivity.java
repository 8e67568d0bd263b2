/*
 * Runs the second registration step: it collects a phone, a texted code and a password typed
 * twice, and sends them together with the extras handed over by NewRegisterActivity. The send
 * button asks HomeApi for a code, and its replies arrive in blPostSuccess and blPostFailure. Each
 * request also starts a 60-second countdown on a Timer, which onDestroy cancels. The register call
 * goes through LoginPresenter, whose login callback stores the session, updates push alias and
 * tags, and finishes with RESULT_OK, which the first step passes on.
 */
package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.greendao.Session;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.net.PushManager;
import com.lornevel.hs.request.HomeApi;
import com.lornevel.hs.request.LoginPresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 注册第二步: phone, the code sent to it, and the password. Registering logs the user in.
 */
public class NewRegisterSActivity extends PushedActivity implements PostListener,
        com.lornevel.hs.listener.LoginListener {
    protected EditText etPhone;
    protected EditText etVcode;
    protected EditText etUpass;
    protected EditText etUpassRetry;
    protected Button bSend;
    /**
     * Set to 60 whenever a countdown starts; it is the number of seconds left before another code
     * may be requested.
     */
    protected int downCount;
    /**
     * A new Timer is made for each countdown, and onDestroy cancels only the most recent one.
     */
    protected Timer timer;
    protected HomeApi generalBl;
    protected LoginPresenter loginBl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register_s);
        setTitle(R.string.title_register);

        findViewById(R.id.llRoot).setOnTouchListener(new HideKeyboardTouchListener(this));
        etPhone = (EditText) findViewById(R.id.etPhone);
        etVcode = (EditText) findViewById(R.id.etVcode);
        etUpass = (EditText) findViewById(R.id.etUpass);
        etUpassRetry = (EditText) findViewById(R.id.etUpassRetry);
        bSend = (Button) findViewById(R.id.bSend);
        bSend.setOnClickListener(new SendVcodeListener(this));
        // This LoginListener is the click listener class in this package, not the callback
        // interface this activity implements. That clash is why the interface is written with its
        // full package name.
        findViewById(R.id.bRegister).setOnClickListener(new LoginListener(this));

        generalBl = new HomeApi(context);
        generalBl.setPostCallback(this);
        loginBl = new LoginPresenter(context);
        loginBl.setLoginCallback(this);
    }

    /**
     * The send button counts down 60 seconds before a code can be asked for again.
     */
    void startDownCount() {
        downCount = 60;
        timer = new Timer();
        // With a delay of 0 and a period of 1000 ms, the task runs once immediately and then every
        // second. It runs on the Timer's own background thread.
        timer.schedule(new CountDownTask(this), 0, 1000);
    }

    void login() {
        String phone = etPhone.getText().toString().trim();
        String vcode = etVcode.getText().toString().trim();
        String upass = etUpass.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.hint_input_userphone));
            etPhone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            showToast(getString(R.string.label_enter_code));
            etVcode.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(upass)) {
            showToast(getString(R.string.hint_input_password));
            etUpass.requestFocus();
            return;
        }
        // Both entries are trimmed before they are compared, so "abc " and "abc" count as a match.
        if (!upass.equals(etUpassRetry.getText().toString().trim())) {
            showToast(getString(R.string.label_twice_passwdif));
            etUpassRetry.requestFocus();
            return;
        }
        Intent intent = getIntent();
        Map<String, String> params = new HashMap<>();
        params.put("uid", intent.getStringExtra("uid"));
        // The default of 1 matches the first step's starting kind if the extra is missing.
        params.put("kind", String.valueOf(intent.getIntExtra("kind", 1)));
        params.put("sid", intent.getStringExtra("sid"));
        params.put("realname", intent.getStringExtra("realname"));
        params.put("uname", intent.getStringExtra("uname"));
        params.put("phone", phone);
        params.put("vcode", vcode);
        params.put("upass", upass);
        showLoading(getString(R.string.label_registering));
        // Only the login callback is set on loginBl, so a successful registration arrives as
        // blLoginSuccess with the new session.
        loginBl.register(params);
    }

    @Override
    public void blPostSuccess(Object response, String tag, IndexValue indexValue) {
        // The tag is not checked, because the only post callback set here is for the code request
        // on generalBl.
        showToast(getString(R.string.label_vcode_sent));
    }

    @Override
    public void blPostFailure(String error, String tag) {
        showToast(error);
    }

    @Override
    public void blLoginSuccess(Session session) {
        hideLoading();
        manager.setSession(session);
        PushManager.getInstance().updateAliasAndTags();
        // NewRegisterActivity checks for RESULT_OK under request 107 and then finishes as well.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void blLoginFailure(String desp) {
        showToast(desp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
    }
}
