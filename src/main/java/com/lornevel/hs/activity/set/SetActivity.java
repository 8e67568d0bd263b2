package com.lornevel.hs.activity.set;

import android.os.Bundle;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;

/**
 * 设置: change the password (not for guests) and log out. Logging out answers RESULT_OK, so the
 * main screen that opened this one closes behind the login screen.
 */
public class SetActivity extends PushedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        setTitle(R.string.title_set);
        View bPassword = findViewById(R.id.bPassword);
        bPassword.setOnClickListener(new ChangePasswordListener(this));
        bPassword.setVisibility(manager.isGuest() ? View.GONE : View.VISIBLE);
        findViewById(R.id.bLogout).setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    protected void logout() {
        setResult(RESULT_OK);
        super.logout();
    }
}
