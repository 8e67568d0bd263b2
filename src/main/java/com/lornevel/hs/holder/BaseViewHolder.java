/*
 * Base holder that carries a row's position and a label string for most holders here.
 */
package com.lornevel.hs.holder;

public class BaseViewHolder {
    public int position;
    // 名称
    public String label;
}
