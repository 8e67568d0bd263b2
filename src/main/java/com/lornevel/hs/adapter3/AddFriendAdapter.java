/*
 * Supplies list rows for AddFriendBean items, inflating the add-friend cell only when the list
 * offers no recycled view and otherwise returning the recycled view unchanged.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.AddFriendBean;
import com.lornevel.hs.holder.UserDetailHolder;

import java.util.List;

public class AddFriendAdapter extends BaseListAdapter<AddFriendBean> {
    public AddFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<AddFriendBean> userList) {
        super.setItems(userList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the cell's own layout parameters
            // without adding the view to the list a second time.
            convertView = inflater.inflate(R.layout.cell_add_friend, parent,false);
            new UserDetailHolder();
        } else {
            UserDetailHolder holder = (UserDetailHolder) convertView.getTag();
        }
        return  convertView;
    }
}
