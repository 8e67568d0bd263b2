/*
 * Drives the photo viewer screen through intents built by viewer. Each intent carries a
 * Serializable list of PhotoBean, start index 1, and the dotype and selecttype extras that choose
 * the action button. One test pages through server photos with no action button. One deletes from
 * an edit list and reads the shrinking list back from the result intent through resultUris. The
 * last checks that a pick past the limit is refused.
 */
package com.lornevel.hs.activity.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /**
     * The index is fixed at 1, so the viewer always opens on the second URI; with three URIs its
     * counter reads 2/3. The ArrayList is cast to Serializable so that putExtra takes the whole
     * bean list as one extra.
     */
    private static Intent viewer(String dotype, String selecttype, String... uris) {
        List<PhotoBean> photos = new ArrayList<>();
        for (String uri : uris) {
            PhotoBean bean = new PhotoBean();
            bean.setUri(uri);
            photos.add(bean);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        intent.putExtra("photos", (Serializable) photos);
        intent.putExtra("index", 1);
        intent.putExtra("dotype", dotype);
        intent.putExtra("selecttype", selecttype);
        return intent;
    }

    /**
     * Reads the photos extra of the screen's result intent and keeps only the URIs, in list order,
     * so a test can compare what the viewer hands back.
     */
    @SuppressWarnings("unchecked")
    private static List<String> resultUris(Activity activity) {
        List<String> uris = new ArrayList<>();
        for (PhotoBean bean : (List<PhotoBean>) shadowOf(activity).getResultIntent().getSerializableExtra("photos")) {
            uris.add(bean.getUri());
        }
        return uris;
    }

    @Test
    public void showsThePhotoAtTheIndexAndPagesThroughTheOthers() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class,
                viewer(null, null, "upload/a.jpg", "upload/b.jpg", "upload/c.jpg")).setup().get();
        TextView index = activity.findViewById(R.id.tvIndex);
        TextView title = activity.getActionBar().getCustomView().findViewById(R.id.tvTitle);
        assertEquals("2/3", index.getText().toString());
        assertEquals("2/3", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.bAction).getVisibility());
        List<Object> shown = new ArrayList<>();
        // Collects the photoView tags of every page the ViewPager currently holds as a child,
        // since the pager builds pages around the current one rather than all of them.
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            shown.add(activity.viewPager.getChildAt(i).findViewById(R.id.photoView).getTag());
        }
        // A relative URI such as upload/b.jpg is expected to appear as a full address under the
        // local test server's hs path.
        assertTrue(shown.contains("http://127.0.0.1:8086/hs/upload/b.jpg"));
        activity.viewPager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
    }

    @Test
    public void photosRemovedFromTheEditListGoBackAndTheLastClosesTheViewer() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class,
                viewer("0", null, "file:///p/a.jpg", "file:///p/b.jpg", "file:///p/c.jpg")).setup().get();
        Button delete = activity.findViewById(R.id.bAction);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // Deleting the shown b.jpg at index 1 leaves a and c, and the result intent is already
        // updated after this one click, before the screen closes.
        assertEquals(Arrays.asList("file:///p/a.jpg", "file:///p/c.jpg"), resultUris(activity));
        assertTrue(((TextView) activity.findViewById(R.id.tvIndex)).getText().toString().endsWith("/2"));
        // Two more deletes empty the list; removing the last photo finishes the viewer with
        // RESULT_OK and an empty list.
        delete.performClick();
        delete.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(resultUris(activity).isEmpty());
    }

    @Test
    public void aPhotoPastThePickerLimitCannotBePicked() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class,
                viewer("1", "2", "file:///p/a.jpg")).setup().get();
        activity.findViewById(R.id.bAction).performClick();
        assertEquals("已达到可选图片数量", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
