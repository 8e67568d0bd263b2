package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.user.EditActivity;
import com.lornevel.hs.bean.InfoBean;

class NicknameEditClickListener implements View.OnClickListener {
    final AiGroupActivity activity;

    NicknameEditClickListener(AiGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, EditActivity.class);

        InfoBean bean = new InfoBean();
        bean.setTag("nickname");
        // The cover bean is loaded before this listener is attached. The "nickname" tag identifies
        // the edited field when the result returns under code 125.
        bean.setValue(activity.coverBean.getName());
        bean.setLabel(activity.getString(R.string.label_nickname));

        i.putExtra("info", bean);
        activity.startActivityForResult(i, 125);
    }
}
