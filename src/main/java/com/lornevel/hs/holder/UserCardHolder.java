/*
 * Adds a user card's avatar, nickname, real name, container and time; avatar3 is separate from
 * BaseRichHolder's avatar.
 */
package com.lornevel.hs.holder;

import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCardHolder extends BaseRichHolder {
    public CircleImageView avatar3;
    public TextView nickname;
    public TextView realname;
    public RelativeLayout container;
    public TextView time;
}
