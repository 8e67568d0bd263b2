package com.lornevel.hs.activity.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lornevel.hs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCutActivityTest {

    /** Opened as the home page's cover and logo buttons open it; it asks TakePhotoActivity first. */
    private static PhotoCutActivity open(int title, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCutActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(PhotoCutActivity.class, intent).setup().get();
    }

    /** Hands the cutter a 1000x400 photo as TakePhotoActivity does, cuts it, decodes the answer. */
    private static Bitmap cut(PhotoCutActivity activity) throws IOException {
        // Takes the pending request off the queue, so it can be answered with receiveResult below.
        Intent take = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), take.getComponent().getClassName());
        File photo = new File(activity.getCacheDir(), "taken.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // 110 is passed as the picker's result code, and the same 110 is expected back as the
        // cutter's own result code after the cut.
        shadowOf(activity).receiveResult(take, 110, new Intent().putExtra("path", "file://" + photo).putExtra("index", 0));
        assertTrue(((ImageView) activity.findViewById(R.id.ivPhoto)).getDrawable() != null);
        activity.findViewById(R.id.bCut).performClick();
        assertEquals(110, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertTrue(path, path.startsWith("file://"));
        return BitmapFactory.decodeFile(path.substring("file://".length()));
    }

    @Test
    public void logoIsCutSquareAndGoesBackAsAFileUri() throws IOException {
        // The title extra is passed on unchanged to the picker request; peek leaves that request
        // queued for cut to take.
        PhotoCutActivity activity = open(R.string.label_change_logo, "head");
        assertEquals(R.string.label_change_logo,
                shadowOf(activity).peekNextStartedActivityForResult().intent.getIntExtra("title", 0));
        Bitmap logo = cut(activity);
        // The head type turns the 1000x400 input into a 200 by 200 bitmap.
        assertEquals(200, logo.getWidth());
        assertEquals(200, logo.getHeight());
    }

    @Test
    public void coverIsCutTwiceAsWideAndNoPhotoClosesTheCutter() throws IOException {
        Bitmap cover = cut(open(R.string.label_change_cover, "cover"));
        // The cover type turns the same input into 640 by 320, twice as wide as it is high.
        assertEquals(640, cover.getWidth());
        assertEquals(320, cover.getHeight());

        PhotoCutActivity activity = open(R.string.label_change_cover, "cover");
        Intent take = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled pick with no data finishes the cutter with RESULT_CANCELED, leaving nothing
        // to crop.
        shadowOf(activity).receiveResult(take, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
