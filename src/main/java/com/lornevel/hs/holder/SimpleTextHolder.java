/*
 * Holds avatar, name and time views only, with no position or label.
 */
package com.lornevel.hs.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class SimpleTextHolder {

    public ImageView avatar;
    public TextView name;
    public TextView time;
}
