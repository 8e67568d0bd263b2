/*
 * Shows images in ImageViews through Universal Image Loader. Each display helper wraps a URI in a
 * PhotoBean and builds options whose loading, empty and failure placeholders are a single drawable
 * or the default trio. It then hands off to displayPhotoWithOptions, which resolves server paths
 * against the domain and skips a reload when the view's tag already holds the same URI.
 */
package com.lornevel.hs.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.net.UrlBuilder;

public class PhotoLoader {
    /**
     * Memory and disk caching are both on, RGB_565 stores 2 bytes per pixel instead of 4 and drops
     * alpha, and EXACTLY decodes down to the target view size.
     */
    public static DisplayImageOptions buildDisplayOptions(int defRes, int emptyRes, int errRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(defRes);
        builder.showImageForEmptyUri(emptyRes);
        builder.showImageOnFail(errRes);
        builder.cacheInMemory(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.cacheOnDisk(true);
        return builder.build();
    }

    public static void displayPhoto(PhotoBean photo, ImageView iv) {
        DisplayImageOptions options = buildDisplayOptions(R.drawable.ic_default, R.drawable.ic_empty, R.drawable.ic_error);
        displayPhotoWithOptions(photo, iv, options);
    }

    /**
     * A null iv returns without touching photo; otherwise photo itself must be non-null.
     */
    public static void displayPhotoWithOptions(PhotoBean photo, ImageView iv, DisplayImageOptions options) {
        if (iv != null) {
            String uri;
            // A null URI or one with a local scheme (file, content, assets, drawable) passes
            // through as is; anything else, such as a server-relative path, becomes a full URL
            // through UrlBuilder.
            if (photo.getUri() == null || photo.getUri().startsWith("file://")
                    || photo.getUri().startsWith("content://")
                    || photo.getUri().startsWith("assets://")
                    || photo.getUri().startsWith("drawable://")) {
                uri = photo.getUri();
            } else {
                uri = UrlBuilder.getInstance().getDomainUrl(photo.getUri());
            }

            // The tag records the URI last requested for this view, so binding the same view to
            // the same URI again starts no new load; a null URI always reaches the loader, which
            // shows the empty-URI placeholder.
            if (iv.getTag() == null || uri == null || !uri.equals(iv.getTag())) {
                iv.setTag(uri);
                ImageLoader.getInstance().displayImage(uri, iv, options);
            }
        }

    }

    public static void displayUri(String uri, ImageView iv) {
        PhotoBean photo = new PhotoBean();
        photo.setUri(uri);
        DisplayImageOptions options = buildDisplayOptions(R.drawable.ic_default, R.drawable.ic_empty, R.drawable.ic_error);
        displayPhotoWithOptions(photo, iv, options);
    }

    public static void displayMaleAvatar(String uri, ImageView iv) {
        PhotoBean photo = new PhotoBean();
        photo.setUri(uri);
        DisplayImageOptions options = buildDisplayOptions(R.drawable.ic_male, R.drawable.ic_male, R.drawable.ic_male);
        displayPhotoWithOptions(photo, iv, options);
    }

    public static void displayDefaultAvatar(String uri, ImageView iv) {
        PhotoBean photo = new PhotoBean();
        photo.setUri(uri);
        DisplayImageOptions options = buildDisplayOptions(R.drawable.ic_male, R.drawable.ic_male, R.drawable.ic_male);
        displayPhotoWithOptions(photo, iv, options);
    }

    public static void displayCover(String uri, ImageView iv) {
        PhotoBean photo = new PhotoBean();
        photo.setUri(uri);
        DisplayImageOptions options = buildDisplayOptions(R.drawable.ic_cover, R.drawable.ic_cover, R.drawable.ic_cover);
        displayPhotoWithOptions(photo, iv, options);
    }

    public static void displayAddButton(String uri, ImageView iv) {
        PhotoBean photo = new PhotoBean();
        photo.setUri(uri);
        DisplayImageOptions options = buildDisplayOptions(R.drawable.add, R.drawable.add, R.drawable.add);
        displayPhotoWithOptions(photo, iv, options);
    }
}
