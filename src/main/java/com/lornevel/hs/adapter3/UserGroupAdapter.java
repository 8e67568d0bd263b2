/*
 * Shows user groups as named rows, each with one action button. An item whose name is empty is a
 * placeholder that shows a hint and hides its button. Button clicks go to the hosting activity,
 * and each button's tag is a type-1 UserGroupBean holding the row position and the item.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.wxt.WxtUserGroupSelectActivity;
import com.lornevel.hs.bean.UserGroupBean;
import com.lornevel.hs.bean.UserListBean;
import com.lornevel.hs.holder.ButtonItemHolder;

public class UserGroupAdapter extends BaseListAdapter<UserListBean> {

    public UserGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wxt_usergroup_listitem, null);
            holder = new ButtonItemHolder();
            holder.label3 = (TextView) convertView.findViewById(R.id.tvUserName);
            holder.actionButton = (Button) convertView.findViewById(R.id.btUserGroup);
            convertView.setTag(holder);
        } else {
            holder = (ButtonItemHolder) convertView.getTag();
        }
        //名称为空的置空项
        if (items.get(position).getName().equals("")){
            holder.label3.setText(context.getString(R.string.hit_tvUnSelect));
            holder.label3.setTextColor(context.getResources().getColor(R.color.c_text_dark1));
            holder.actionButton.setVisibility(View.INVISIBLE);
        }else {
            holder.label3.setText(items.get(position).getName());
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.label3.setTextColor(Color.BLACK);

            // The adapter's context must be WxtUserGroupSelectActivity; any other context throws
            // ClassCastException here on the first named row.
            holder.actionButton.setOnClickListener((WxtUserGroupSelectActivity) context);//WxtUserGroupSelectActivity传入
            //按钮Tag附加bean，传入当前位置position
            UserGroupBean bean = new UserGroupBean();
            bean.setPosition(position);
            bean.setType(1);
            bean.setUserListBean(items.get(position));
            holder.actionButton.setTag(bean);
        }

        return convertView;
    }
}
