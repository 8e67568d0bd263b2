/*
 * Tests the gallery picker against a fake picture index. Media, a content provider over an
 * in-memory SQLite table, is registered under the MediaStore authority before each test, and
 * picture writes a small file under the app's external files dir and adds a row for it. open
 * starts the picker with a maxsize extra and idles the main looper until the grid has cells. pick
 * taps a cell's select control, and confirm presses the confirm button and reads the paths list.
 * Tests cover the fullest folder, switching folders, the viewer round trip and a device with only
 * a GIF.
 */
package com.lornevel.hs.activity.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SysChoicePicActivityTest {

    /** The device's picture index: rows of MediaStore.Images.Media queried with real SQL. */
    public static class Media extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database, so each provider instance
         * starts with no rows.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // Only the three columns the picker's index needs are kept; date_modified stays null
            // because picture never sets it.
            db.execSQL("create table images (_data text, mime_type text, date_modified integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Passes the picker's projection, selection, arguments and sort order straight to
            // SQLite, so its where clause runs as real SQL against the rows picture added.
            return db.query("images", columns, where, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Stores the row and returns the given URI rather than a row URI; picture ignores the
            // answer.
            db.insert("images", null, values);
            return uri;
        }

        /**
         * The picker's path here only needs query and insert, so these three members answer with
         * null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /** A picture file on the device, listed in the picture index. */
    static String picture(String dir, String name, String mime) throws IOException {
        // The dir part becomes the folder the picker groups by, for example Camera.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), dir + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is three arbitrary bytes rather than an image; these tests only need the
            // file to exist and be listed.
            out.write(new byte[] {1, 2, 3});
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, mime);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return "file://" + file.getAbsolutePath();
    }

    @Before
    public void setUp() {
        // Registers Media for MediaStore's authority, so the picker's queries on the images URI
        // reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private static SysChoicePicActivity open(int maxsize) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SysChoicePicActivity.class);
        intent.putExtra("maxsize", maxsize);
        SysChoicePicActivity activity = Robolectric.buildActivity(SysChoicePicActivity.class, intent).setup().get();
        // Idles until the adapter is set and the grid has laid out at least one cell, because pick
        // reads grid children directly.
        MainLooper.idleUntil(() -> activity.mAdapter != null && activity.mGirdView.getChildCount() > 0);
        return activity;
    }

    private static void pick(SysChoicePicActivity activity, int cell) {
        // The cell is a child position of the grid, so it matches an adapter position only while
        // every item is laid out.
        activity.mGirdView.getChildAt(cell).findViewById(R.id.id_item_select).performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<String> confirm(SysChoicePicActivity activity) {
        activity.findViewById(R.id.bConfirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Returns the paths extra, which is empty when nothing was picked, as in the last test.
        return shadowOf(activity).getResultIntent().getStringArrayListExtra("paths");
    }

    @Test
    public void picksPicturesOfTheFullestFolderUpToTheLimit() throws IOException {
        picture("Camera", "a.jpg", "image/jpeg");
        picture("Camera", "b.png", "image/png");
        picture("Camera", "c.jpg", "image/jpeg");
        picture("Screenshots", "d.png", "image/png");
        // With four pictures in two folders, the picker opens on Camera, the folder with three,
        // and the count shows 4.
        SysChoicePicActivity activity = open(2);
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.tvDirName)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.tvDirCount)).getText().toString());
        assertEquals(3, activity.mGirdView.getCount());
        pick(activity, 0);
        pick(activity, 2);
        // The third pick would exceed maxsize 2, so it is refused with a toast, and the button
        // stays at 2/2.
        pick(activity, 1);
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("确定(2/2)", ((Button) activity.findViewById(R.id.bConfirm)).getText().toString());
        // mImgs holds file names, so each expected path is the folder URI plus a name; the order
        // of mImgs, not the insertion order, decides which files sit at cells 0 and 2.
        String dir = "file://" + RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/Camera/";
        assertEquals(Arrays.asList(dir + activity.mImgs.get(0), dir + activity.mImgs.get(2)), confirm(activity));
    }

    @Test
    public void foldersPopupSwitchesTheGridAndPicksInAllFoldersShareTheLimit() throws IOException {
        String a = picture("Camera", "a.jpg", "image/jpeg");
        picture("Camera", "b.jpg", "image/jpeg");
        picture("Screenshots", "d.png", "image/png");
        picture("Gifs", "e.gif", "image/gif");
        SysChoicePicActivity activity = open(1);
        // Picks a.jpg in Camera by looking up its cell, since its grid position is not fixed.
        pick(activity, activity.mImgs.indexOf("a.jpg"));
        activity.mBottomLy.performClick();
        assertTrue(activity.mListImageDirPopupWindow.isShowing());
        // Opening the folder list dims the window to alpha 0.3; choosing a folder restores it to
        // 1.
        assertEquals(0.3f, activity.getWindow().getAttributes().alpha, 0.01f);
        ListView folders = (ListView) activity.mListImageDirPopupWindow.getContentView();
        // The Gifs folder is not among the two listed folders, and each item reads as the name
        // followed by its count in brackets.
        assertEquals(2, folders.getCount());
        assertEquals("Screenshots (1)", folders.getItemAtPosition(1));
        shadowOf(folders).performItemClick(1);
        assertFalse(activity.mListImageDirPopupWindow.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.01f);
        assertEquals("Screenshots", ((TextView) activity.findViewById(R.id.tvDirName)).getText().toString());
        // The grid rebuilds after the switch, so the test waits until it holds the single
        // Screenshots cell.
        MainLooper.idleUntil(() -> activity.mGirdView.getChildCount() == 1);
        pick(activity, 0);
        // The pick made in Camera still counts toward the limit of 1 after the switch, so this
        // pick is refused and only a is returned.
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(a), confirm(activity));
    }

    @Test
    public void aPictureOpenedInTheViewerIsPickedThere() throws IOException {
        String a = picture("Camera", "a.jpg", "image/jpeg");
        SysChoicePicActivity activity = open(3);
        // Tapping the image rather than the select control opens PhotoActivity for a result, with
        // selecttype 1.
        activity.mGirdView.getChildAt(0).findViewById(R.id.id_item_image).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("1", viewer.getStringExtra("selecttype"));
        // The viewer is built from the very intent the picker sent, its action button is pressed,
        // and its result is fed back to the picker as the answer to that request.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, viewer).setup().get();
        photo.findViewById(R.id.bAction).performClick();
        shadowOf(activity).receiveResult(viewer, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        assertEquals(Arrays.asList(a), confirm(activity));
    }

    @Test
    public void aDeviceWithoutPicturesSaysSoAndHandsBackNone() throws IOException {
        picture("Gifs", "e.gif", "image/gif");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SysChoicePicActivity.class);
        // No maxsize extra is given here.
        SysChoicePicActivity activity = Robolectric.buildActivity(SysChoicePicActivity.class, intent).setup().get();
        // Waits for the toast, which appears only after the scan finds nothing to list.
        MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有找到图片", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm(activity).isEmpty());
    }
}
