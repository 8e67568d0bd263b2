/*
 * Adds a third label and an action button to a checkable row.
 */
package com.lornevel.hs.holder;

import android.widget.Button;
import android.widget.TextView;

public class ButtonItemHolder extends CheckableItemHolder {

    public TextView label3;
    public Button actionButton;
}
