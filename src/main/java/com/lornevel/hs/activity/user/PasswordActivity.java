package com.lornevel.hs.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendApi;
import com.lornevel.hs.request.HomeApi;

import java.util.Timer;

/**
 * 重设或修改密码. Opened with no extras it resets a forgotten password with a code sent to the
 * phone; with "reset" false it changes the logged-in user's password, asking for the old one.
 */
public class PasswordActivity extends PushedActivity implements PostListener {
    protected EditText etUname;
    protected EditText etPhone;
    protected EditText etVcode;
    protected EditText etUpass;
    protected EditText etUpassRetry;
    protected EditText etOldPass;
    protected Button bSend;
    protected int downCount;
    protected Timer timer;
    protected boolean isReset;
    protected HomeApi generalBl;
    protected FriendApi userBl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        isReset = getIntent().getBooleanExtra("reset", true);
        setTitle(isReset ? R.string.title_reset_password : R.string.title_change_password);

        etUname = (EditText) findViewById(R.id.etUname);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etVcode = (EditText) findViewById(R.id.etVcode);
        etUpass = (EditText) findViewById(R.id.etUpass);
        etUpassRetry = (EditText) findViewById(R.id.etUpassRetry);
        etOldPass = (EditText) findViewById(R.id.etOldPass);
        bSend = (Button) findViewById(R.id.bSend);
        bSend.setOnClickListener(new SendResetCodeListener(this));
        findViewById(R.id.bSubmit).setOnClickListener(new SubmitPasswordListener(this));
        // A reset asks for name, phone and code; a change for the old password.
        findViewById(R.id.llReset).setVisibility(isReset ? View.VISIBLE : View.GONE);
        etOldPass.setVisibility(isReset ? View.GONE : View.VISIBLE);

        generalBl = new HomeApi(context);
        generalBl.setPostCallback(this);
        userBl = new FriendApi(context);
        userBl.setPostCallback(this);
    }

    /**
     * The send button counts down 60 seconds before a code can be asked for again.
     */
    void startDownCount() {
        downCount = 60;
        timer = new Timer();
        timer.schedule(new PasswordCountDownTask(this), 0, 1000);
    }

    @Override
    public void blPostSuccess(Object response, String tag, IndexValue indexValue) {
        if ("reqsms".equals(tag)) {
            showToast(getString(R.string.label_vcode_sent));
        } else {
            // resetpwd or modpwd
            showToast(getString(R.string.label_passw_success));
            finish();
        }
    }

    @Override
    public void blPostFailure(String error, String tag) {
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
