/*
 * Shows one profile item in an editable field and saves a changed value through FriendApi, with
 * this activity as the post callback. save trims the input and rejects an empty value. An
 * unchanged value closes the screen without a request; otherwise save writes the value into info
 * and posts it with index. blPostSuccess returns the response as "info", together with the
 * IndexValue the callback receives, under result 118.
 */
package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.bean.InfoBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.FriendApi;

/**
 * 编辑一项资料 (nickname, sign or a profile item): the new value is saved on the server, then
 * handed back with result 118 as "info", with the caller's "index".
 */
public class EditActivity extends PushedActivity implements PostListener {
    protected InfoBean info;
    protected IndexValue index;
    protected EditText etValue;
    protected FriendApi userBl;
    /**
     * Holds the value the screen opened with, kept apart because save overwrites info's value
     * before sending the request.
     */
    private String originalValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        info = (InfoBean) getIntent().getSerializableExtra("info");
        index = (IndexValue) getIntent().getSerializableExtra("index");
        setTitle(info.getLabel());

        ((TextView) findViewById(R.id.tvLabel)).setText(info.getLabel());
        etValue = (EditText) findViewById(R.id.etValue);
        etValue.setText(info.getValue());
        originalValue = info.getValue();
        findViewById(R.id.bSave).setOnClickListener(new EditSaveListener(this));

        userBl = new FriendApi(context);
        userBl.setPostCallback(this);
    }

    void save() {
        // The input is trimmed, so a value of only spaces counts as empty, and "Tom " matches an
        // original "Tom" and closes without a request.
        String value = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            showToast(getString(R.string.label_input_content));
            etValue.requestFocus();
            return;
        }
        // An unchanged value needs no request.
        if (value.equals(originalValue)) {
            finish();
            return;
        }
        info.setValue(value);
        showLoading();
        userBl.updateUserHome(manager.getSession().getUid(), info, index);
    }

    @Override
    public void blPostSuccess(Object response, String tag, IndexValue indexValue) {
        hideLoading();
        Intent intent = new Intent();
        // The response is cast to InfoBean, so the caller receives the item as the callback
        // returned it, not the local info.
        intent.putExtra("info", (InfoBean) response);
        intent.putExtra("index", indexValue);
        setResult(118, intent);
        finish();
    }

    @Override
    public void blPostFailure(String error, String tag) {
        showToast(error);
    }
}
