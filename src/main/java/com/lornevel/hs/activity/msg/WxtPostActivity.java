/*
 * Compose screen for a WxtMessageApi message with a title and a choice of recipients, extending
 * PostActivity. initView inflates the title and recipient stubs, and onCreate sets up wxtBl and
 * the recipient button. checkSend validates the title, the body or photos, and the recipients;
 * prepareSend copies the trimmed text into sendBean, and send hands sendBean to wxtBl. Any success
 * toasts and closes the screen, while any failure only toasts the message.
 */
package com.lornevel.hs.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.TxlMemberBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.event.IndexValue;
import com.lornevel.hs.event.SelectionState;
import com.lornevel.hs.listener.PostListener;
import com.lornevel.hs.request.WxtMessageApi;

public class WxtPostActivity extends PostActivity implements PostListener {

    protected EditText etTitle;
    protected TextView tvTxl;
    protected Button bTxl;

    protected WxtMessageApi wxtBl;

    /**
     * Current recipient selection; it is passed to WxtTxlActivity and replaced by that screen's
     * result.
     */
    protected SelectionState<TxlMemberBean, GroupBean> listSelection;
    /**
     * True when the session kind is 5; WxtTxlClickListener uses it to choose between a preset list
     * dialog and the picker screen.
     */
    protected boolean isSchoolUser;

    @Override
    public void blPostFailure(String message, String tag) {
        showToast(message);
    }

    @Override
    public void blPostSuccess(Object bean, String tag, IndexValue iv) {
        showToast(getString(R.string.label_send_success));
        finish();
    }

    @Override
    protected boolean checkSend() {
        // getTrimmedLength ignores surrounding whitespace, so a title of only spaces fails.
        if (TextUtils.getTrimmedLength(etTitle.getText()) == 0) {
            showToast(getString(R.string.label_need_title));
            etTitle.requestFocus();
            return false;
        }
        if (TextUtils.getTrimmedLength(etText.getText()) == 0 && !hasLocalPhotos()) {
            showToast(getString(R.string.label_need_word));
            return false;
        }
        // Only an exactly empty groups string is rejected here.
        if ("".equals(sendBean.getGroups())) {
            showToast(getString(R.string.label_need_person));
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        ((ViewStub) findViewById(R.id.vsTitle)).inflate();
        etTitle = (EditText) findViewById(R.id.etTitle);

        ((ViewStub) findViewById(R.id.vsWxt)).inflate();
        tvTxl = (TextView) findViewById(R.id.tvTxl);
        bTxl = (Button) findViewById(R.id.bTxl);
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Only result code 123 for request 124 is accepted; 124 is the code both WxtTxl listeners
        // use to start WxtTxlActivity.
        if (resCode == 123 && reqCode == 124) {
            listSelection = (SelectionState<TxlMemberBean, GroupBean>) data.getSerializableExtra("list");
            sendBean.setGroups(data.getStringExtra("groups"));
            tvTxl.setText(data.getStringExtra("info"));
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        isSchoolUser = manager.getSession().getKind() == 5;

        listSelection = new SelectionState<>();

        wxtBl = new WxtMessageApi(context);
        wxtBl.setPostCallback(this);

        // The tag is the checked position handed to the list dialog; 999 matches none of its four
        // items, 0 to 3.
        bTxl.setTag(999);
        bTxl.setOnClickListener(new WxtTxlClickListener(this));
    }

    @Override
    protected void prepareSend() {
        sendBean.setTitle(etTitle.getText().toString().trim());
        sendBean.setText(etText.getText().toString().trim());
    }

    @Override
    protected void send() {
        wxtBl.sendMessage(sendBean);
    }
}
