/*
 * Binds users to recycled checkbox rows showing the real name, uid and avatar. A row is ticked
 * when its uid matches an entry in the list set by setCheckedUsers. Checkbox clicks go through a
 * listener that carries the row position to the adapter's loadListener.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.UserBean;
import com.lornevel.hs.holder.ContactCheckHolder;
import com.lornevel.hs.util.PhotoLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserSelectAdapter extends BaseListAdapter<UserBean> {
    /**
     * Users to show ticked, compared by uid; null or empty leaves every box clear.
     */
    private List<UserBean> checkedUsers;

    public UserSelectAdapter(Context context) {
        super(context);
    }

    public void setCheckedUsers(List<UserBean>users){
        this.checkedUsers=users;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactCheckHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.wxt_userselect_listitem, null);
            // The holder is kept as the view's tag so a recycled row reuses its looked-up child
            // views.
            holder = new ContactCheckHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbUserId);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.civLogo);
            holder.name = (TextView) convertView.findViewById(R.id.tvName);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tvUserId);
            convertView.setTag(holder);
        } else
        {
            holder = (ContactCheckHolder) convertView.getTag();
        }
        UserBean user = items.get(position);

        if (checkedUsers!=null&&checkedUsers.size()>0) {
            // The box is cleared first because a recycled view may still be ticked for another
            // user; the loop sets it back when any uid matches.
            holder.checkBox.setChecked(false);
            for (int i = 0; i < checkedUsers.size(); i++) {
                //如果当前用户id等于被勾选联系人id，证明这部分用户需要加上对勾
                if (user.getUid().equals(checkedUsers.get(i).getUid())) {
                    holder.checkBox.setChecked(true);
                }
            }
        }else{
            holder.checkBox.setChecked(false);
        }
        holder.name.setText(user.getRealname());
        holder.subtitle.setText(user.getUid());

        // The loader is called on every bind so a recycled image view is pointed at this user's
        // logo.
        PhotoLoader.displayMaleAvatar(user.getLogo(), holder.avatar);

        // A new listener on each bind keeps the reported position in step with the row the view
        // now shows.
        holder.checkBox.setOnClickListener(new UserSelectCheckListener(this, position));
        return convertView;
    }
}
