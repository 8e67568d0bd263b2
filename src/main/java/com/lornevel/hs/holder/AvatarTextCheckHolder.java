/*
 * Holds a row with a checkable text, a circular avatar, and name and detail texts, on top of the
 * inherited position and label.
 */
package com.lornevel.hs.holder;

import android.widget.CheckedTextView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarTextCheckHolder extends BaseViewHolder {

    public CheckedTextView checkedText;
    public CircleImageView avatar;

    public TextView name;
    public TextView detail;
}
