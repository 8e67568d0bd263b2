package com.lornevel.hs.activity.sys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片: takes a picture from camera or album, then cuts its centre to the shape the "type"
 * asks for ("head" square, "cover" twice as wide as high) and hands the cut file back: result 110
 * with "path" (a file:// uri).
 */
public class PhotoCutActivity extends PushedActivity {
    protected String type;
    protected ImageView ivPhoto;
    protected Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_cut);
        int title = getIntent().getIntExtra("title", R.string.title_take_photo);
        setTitle(title);
        type = getIntent().getStringExtra("type");
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        findViewById(R.id.bCut).setOnClickListener(new PhotoCutConfirmListener(this));

        Intent intent = new Intent(context, TakePhotoActivity.class);
        intent.putExtra("title", title);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1) {
            return;
        }
        if (resultCode == 110) {
            source = decode(data.getStringExtra("path").replace("file://", ""));
        }
        if (source == null) {
            finish();
        } else {
            ivPhoto.setImageBitmap(source);
        }
    }

    /**
     * Reads the picture at most about 1280 pixels on its longer side.
     */
    protected Bitmap decode(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file, options);
    }

    /**
     * Cuts the largest centred part of the wanted shape and scales it down: an avatar to 200x200,
     * a cover to 640x320.
     */
    void cut() {
        boolean head = "head".equals(type);
        int w = source.getWidth();
        int h = source.getHeight();
        int cutW = head ? Math.min(w, h) : Math.min(w, h * 2);
        int cutH = head ? cutW : cutW / 2;
        Bitmap cut = Bitmap.createBitmap(source, (w - cutW) / 2, (h - cutH) / 2, cutW, cutH);
        int outW = Math.min(cutW, head ? 200 : 640);
        Bitmap out = Bitmap.createScaledBitmap(cut, outW, head ? outW : outW / 2, true);
        File file = new File(getCacheDir(), type + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            showToast(e.getMessage());
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("path", ImageUtils.toUri(file.getAbsolutePath()));
        setResult(110, intent);
        finish();
    }
}
