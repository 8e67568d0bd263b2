/*
 * Shows group members in a grid, each cell with a round avatar, the member's real name and a
 * select or unselect mark taken from the bean's isSelect flag. A cell is inflated, and its child
 * views cached in an AvatarHolder tag, only when no convertView is passed; later calls reuse that
 * holder. The items list and inflater come from BaseListAdapter.
 */
package com.lornevel.hs.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.BaseListAdapter;
import com.lornevel.hs.bean.CustomGroupsUserBean;
import com.lornevel.hs.holder.AvatarHolder;
import com.lornevel.hs.util.PhotoLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomGroupsAdapter extends BaseListAdapter<CustomGroupsUserBean> {

    public CustomGroupsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarHolder holder;
        // A new cell is inflated once, and its findViewById lookups are stored in the tag so reuse
        // skips them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wxt_gridlayout_item, null);
            holder = new AvatarHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
            holder.name = (TextView) convertView.findViewById(R.id.tvName);
            holder.badge = (ImageView) convertView.findViewById(R.id.ivType);
            convertView.setTag(holder);
        } else {
            holder = (AvatarHolder) convertView.getTag();
        }
        CustomGroupsUserBean item = items.get(position);
        holder.name.setText(item.getRealname());
        // Both branches set the icon, so a reused cell never keeps the mark of the member it
        // showed before.
        if (item.isSelect()) {
            holder.badge.setImageResource(R.drawable.wxt_customgroups_select);
        } else {
            holder.badge.setImageResource(R.drawable.wxt_customgroups_unselect);
        }
        // Runs on every bind, so a reused cell gets this member's avatar instead of the previous
        // one.
        PhotoLoader.displayMaleAvatar(item.getLogo(), holder.avatar);
        return convertView;
    }
}
