/*
 * Tests the photo source screen, which shows a dialog titled 选择图片 offering the camera or the
 * album. It answers its caller with result code 110, a path and the cell index for a single
 * picture, or with 147 and a photolist for several. open starts it with a title, cell index 2 and
 * a maxsize, and checks that the dialog is showing. choose clicks a dialog item by its label and
 * returns the request the screen then started. Native graphics mode is on, so the bitmaps written
 * or passed in are real.
 */
package com.lornevel.hs.activity.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotoActivityTest {

    /** Opened as the post screens open it for their third photo cell; the source dialog shows. */
    private static TakePhotoActivity open(int maxsize) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakePhotoActivity.class);
        intent.putExtra("title", R.string.title_take_photo);
        intent.putExtra("index", 2);
        intent.putExtra("maxsize", maxsize);
        TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class, intent).setup().get();
        assertEquals("选择图片", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        return activity;
    }

    /** Picks the dialog's item with this label and gives the screen's request to the caller. */
    private static Intent choose(TakePhotoActivity activity, String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(items.indexOf(label));
        // Takes the started request off the queue so that each test can answer it with
        // receiveResult.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void cameraPhotoGoesBackAsAFileUriForTheTappedCell() throws IOException {
        TakePhotoActivity activity = open(1);
        Intent camera = choose(activity, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen names, through EXTRA_OUTPUT, the file the camera must write; the test plays
        // the camera by writing a 40x30 JPEG there.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data means the photo is already in the EXTRA_OUTPUT file. That URI
        // comes back as path, together with index 2 from the opening intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(110, shadowOf(activity).getResultCode());
        assertEquals(output.toString(), shadowOf(activity).getResultIntent().getStringExtra("path"));
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("index", -1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void albumHandsBackOnePictureAsPathAndSeveralAsPhotoList() {
        TakePhotoActivity activity = open(3);
        Intent album = choose(activity, "相册");
        assertEquals(SysChoicePicActivity.class.getName(), album.getComponent().getClassName());
        // maxsize is passed on unchanged to the album picker.
        assertEquals(3, album.getIntExtra("maxsize", 0));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList("file:///p/a.jpg", "file:///p/b.png"))));
        // Two paths give code 147 and a photolist of PhotoBean in the same order.
        assertEquals(147, shadowOf(activity).getResultCode());
        List<PhotoBean> list = (List<PhotoBean>) shadowOf(activity).getResultIntent().getSerializableExtra("photolist");
        assertEquals("file:///p/b.png", list.get(1).getUri());

        activity = open(3);
        album = choose(activity, "相册");
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList("file:///p/a.jpg"))));
        // A single path gives code 110 with that path, the same answer a camera photo gets.
        assertEquals(110, shadowOf(activity).getResultCode());
        assertEquals("file:///p/a.jpg", shadowOf(activity).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void cancelledChoiceOrCameraGivesNoPictureAndAThumbnailIsKept() {
        TakePhotoActivity activity = open(1);
        // Cancelling the dialog finishes the screen only after the main looper runs, hence the
        // wait.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        MainLooper.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        activity = open(1);
        Intent camera = choose(activity, "拍照");
        // A cancelled camera finishes the screen with RESULT_CANCELED.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // A camera that ignores EXTRA_OUTPUT answers with a small picture only.
        activity = open(1);
        camera = choose(activity, "拍照");
        Bitmap thumbnail = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        // The thumbnail arrives as a Bitmap in the data extra, and the screen still answers with
        // code 110 and a path.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertEquals(110, shadowOf(activity).getResultCode());
        // The path must name a non-empty file, so the thumbnail was written to disk rather than
        // dropped.
        assertTrue(path, new File(path.replace("file://", "")).length() > 0);
    }
}
