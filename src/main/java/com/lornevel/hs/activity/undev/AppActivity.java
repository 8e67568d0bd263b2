package com.lornevel.hs.activity.undev;

import android.os.Bundle;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;

/**
 * 应用: partner apps started from here, each by its own entry.
 */
public class AppActivity extends PushedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        setTitle(R.string.title_app);
        findViewById(R.id.bJieling).setOnClickListener(new LaunchAppClickListener(this));
    }
}
