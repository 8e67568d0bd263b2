/*
 * Holds a selectable contact row: avatar, name, subtitle and checkbox, plus the inherited position
 * and label.
 */
package com.lornevel.hs.holder;

import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactCheckHolder extends BaseViewHolder {

    public CircleImageView avatar;
    public TextView name;
    public TextView subtitle;
    public CheckBox checkBox;
}
