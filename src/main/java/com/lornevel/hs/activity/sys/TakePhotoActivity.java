/*
 * Offers camera or album in a dialog, hands the choice to a dialog listener, and turns the
 * source's answer into this screen's result. onActivityResult first looks for the camera's file at
 * photoPath, then for the small bitmap in the data; for request 1000 it reads the album's "paths".
 * returnPath sets result 110 with the caller's "index". A cancel, an unknown request or an empty
 * answer finishes without calling setResult.
 */
package com.lornevel.hs.activity.sys;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.BaseActivity;
import com.lornevel.hs.bean.PhotoBean;
import com.lornevel.hs.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照或从相册选择. Offers camera and album, and hands the picture back: result 110 with "path"
 * (a file:// uri) and the caller's "index", or, when several were picked in the album, result 147
 * with "photolist".
 */
public class TakePhotoActivity extends BaseActivity {
    protected int index;
    protected int maxSize;
    protected String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // index is not used here; returnPath only echoes it back in the result.
        index = getIntent().getIntExtra("index", 0);
        maxSize = getIntent().getIntExtra("maxsize", 1);

        String[] items = new String[] {"拍照", "相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getIntent().getIntExtra("title", R.string.title_take_photo));
        // The camera writes the full picture to a file of the app when there is storage for it;
        // otherwise it answers with a small picture in the result.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null) {
            photoPath = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
            builder.setItems(items, new CaptureSourceDialogListener(items, photoPath, this, maxSize));
        } else {
            builder.setItems(items, new PickSourceDialogListener(items, this, maxSize));
        }
        builder.setOnCancelListener(new FinishOnCancelListener(this));
        builder.show();
    }

    /**
     * The action bar is hidden, so only the source dialog shows.
     */
    @Override
    protected void initActionBar() {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any answer other than RESULT_OK, from either source, closes the screen without calling
        // setResult, so the caller gets RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == 1) {
            // length() is 0 for a missing file, so a camera that wrote nothing to photoPath falls
            // through to the bitmap under "data".
            if (photoPath != null && new File(photoPath).length() > 0) {
                returnPath(ImageUtils.toUri(photoPath));
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                returnPath(saveBitmap((Bitmap) data.getExtras().get("data")));
            } else {
                finish();
            }
        } else if (requestCode == 1000) {
            List<String> paths = data.getStringArrayListExtra("paths");
            if (paths == null || paths.isEmpty()) {
                finish();
            } else if (paths.size() == 1) {
                returnPath(paths.get(0));
            } else {
                List<PhotoBean> list = new ArrayList<>();
                for (String path : paths) {
                    PhotoBean bean = new PhotoBean();
                    bean.setUri(path);
                    list.add(bean);
                }
                Intent intent = new Intent();
                // The cast is needed because putExtra takes a Serializable and the List type is
                // not one; the ArrayList behind it is.
                intent.putExtra("photolist", (Serializable) list);
                setResult(147, intent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * A null path, which saveBitmap gives when the write fails, closes the screen without a
     * result.
     */
    protected void returnPath(String path) {
        if (path == null) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.putExtra("index", index);
        setResult(110, intent);
        finish();
    }

    /**
     * Keeps the camera's small picture as a jpeg in the app's cache; null when it cannot be written.
     */
    protected String saveBitmap(Bitmap bitmap) {
        // The file name carries the current time in milliseconds, so each shot gets its own file.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return ImageUtils.toUri(file.getAbsolutePath());
        } catch (IOException e) {
            showToast(e.getMessage());
            return null;
        }
    }
}
