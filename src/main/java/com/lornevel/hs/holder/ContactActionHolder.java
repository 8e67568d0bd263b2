/*
 * Holds a contact row's avatar, name, status, remark and phone texts, an action button and a
 * checkbox, plus the inherited position and label.
 */
package com.lornevel.hs.holder;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactActionHolder extends BaseViewHolder {

    public CircleImageView avatar;
    public TextView name;
    public TextView status;
    public TextView remark;
    public TextView phone;
    public Button actionButton;
    public CheckBox checkBox;
}
