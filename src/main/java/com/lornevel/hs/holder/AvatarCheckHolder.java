/*
 * Holds a row's checkable text view and circular avatar, plus the inherited position and label.
 */
package com.lornevel.hs.holder;

import android.widget.CheckedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarCheckHolder extends BaseViewHolder {

    public CheckedTextView checkedText;
    public CircleImageView avatar;
}
