/*
 * One helper sets a CircleImageView's border width and colour resource and returns the same view;
 * the other upper-cases a string's first character.
 */
package com.lornevel.hs.util;

import android.content.Context;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHelper {
    public static CircleImageView setBorder(Context context, CircleImageView cir_img, int bordersize, int bordercolor) {
        cir_img.setBorderWidth(bordersize);
        cir_img.setBorderColor(context.getResources().getColor(bordercolor));
        return cir_img;
    }

    public static String capitalize(String property) {
        // An empty string throws from charAt(0); XmlSectionParser uses this to turn attribute
        // names into setter names.
        if (!Character.isUpperCase(property.charAt(0))) {
            return Character.toUpperCase(property.charAt(0)) + property.substring(1);
        } else {
            return property;
        }
    }
}
