package com.lornevel.hs.util;

import android.content.Context;

/**
 * Converts dp and sp sizes to pixels for the screen of the given context, rounding to nearest.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
