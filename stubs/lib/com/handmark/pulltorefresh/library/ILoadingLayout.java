// Stands in for Android-PullToRefresh's ILoadingLayout (served only as an apklib or aar): what the
// pull header shows.
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    void setLoadingDrawable(Drawable drawable);

    void setLastUpdatedLabel(CharSequence label);
}
