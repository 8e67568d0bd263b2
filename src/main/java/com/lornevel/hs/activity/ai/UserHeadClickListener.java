/*
 * Opens the author's home page when the avatar is tapped. It passes the uid from the detail
 * screen's message bean as the "id" extra.
 */
package com.lornevel.hs.activity.ai;

import android.content.Intent;
import android.view.View;

import com.lornevel.hs.activity.home.UserHomeActivity;

class UserHeadClickListener implements View.OnClickListener {
    final AiGroupDetail groupDetail;

    UserHeadClickListener(AiGroupDetail groupDetail) {
        this.groupDetail = groupDetail;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(groupDetail.context, UserHomeActivity.class);
        intent.putExtra("id", groupDetail.msgBean.getUid());
        groupDetail.startActivity(intent);
    }
}
