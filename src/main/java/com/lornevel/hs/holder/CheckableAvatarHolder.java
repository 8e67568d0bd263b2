/*
 * Holds a checkbox, circular avatar and name for a selectable row, plus the inherited position and
 * label.
 */
package com.lornevel.hs.holder;

import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CheckableAvatarHolder extends BaseViewHolder {

    public CheckBox checkBox;
    public CircleImageView avatar;
    public TextView name;
}
