package com.lornevel.hs.activity.school;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ScrollView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.view.ConfirmDialog;

/**
 * Base reply screen: one text field, sent from the action bar. Leaving with text asks first.
 * Subclasses decide validation and the actual send.
 */
public abstract class ReplayActivity extends PushedActivity {

    protected ScrollView scrollView;
    protected EditText etText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replay);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setOnTouchListener(new ReplayTouchListener(this));
        etText = (EditText) findViewById(R.id.etText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.post_rightnow, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            backConfirm();
            return false;
        } else if (id == R.id.action_post) {
            if (checkSend()) {
                send();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backConfirm() {
        if (TextUtils.getTrimmedLength(etText.getText()) > 0) {
            ConfirmDialog dialog = new ConfirmDialog(context, R.style.DialogStyle);
            dialog.setInfo(getString(R.string.label_sure_leave));
            dialog.setConfirmListener(new ReplayCancelClickListener(this));
            dialog.show();
        } else {
            finish();
        }
    }

    protected abstract boolean checkSend();

    protected abstract void send();
}
