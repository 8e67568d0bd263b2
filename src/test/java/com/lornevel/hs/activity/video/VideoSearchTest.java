/*
 * Checks video search against a reset test server, signed in as "13800000001". In the first test,
 * the form opened from the course screen builds a search bean, finishes itself and starts the
 * result list, which opens a video's details. In the second test, the composer opens the list for
 * a result with request code 148. The list opens the form for a result with the same code and
 * reloads with the returned search. A picked row is returned to the composer.
 */
package com.lornevel.hs.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.wxt.NewWxtPostActivity;
import com.lornevel.hs.bean.VideoBean;
import com.lornevel.hs.bean.VideoSearchBean;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoSearchTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    /**
     * Waits for the first rows so callers can read data and list children at once.
     */
    private static VideoListActivity list(Intent intent) {
        VideoListActivity l = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        MainLooper.idleUntil(() -> l.data.size() > 0);
        return l;
    }

    @Test
    public void searchFormListsTheMatchesAndOpensOne() {
        NewVideoCourseActivity course = Robolectric.buildActivity(NewVideoCourseActivity.class).setup().get();
        MainLooper.idleUntil(() -> course.totalList != null);
        shadowOf(course).clickMenuItem(R.id.action_search);
        VideoFindActivity f = Robolectric.buildActivity(VideoFindActivity.class,
                shadowOf(course).getNextStartedActivity()).setup().get();
        // The form starts with every subject selected.
        assertEquals("全部", ((TextView) f.findViewById(R.id.tvKind)).getText().toString());

        f.findViewById(R.id.bKind).performClick();
        ListView subjects = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Picking dialog entry 3 sets the label to that subject, and kind 3 reaches the search
        // bean.
        subjects.performItemClick(subjects.getChildAt(3), 3, 3);
        assertEquals("英语", ((TextView) f.findViewById(R.id.tvKind)).getText().toString());
        ((EditText) f.findViewById(R.id.etVname)).setText("语法");
        ((RadioGroup) f.findViewById(R.id.rgOrder)).check(R.id.rbOrderCount);
        shadowOf(f).clickMenuItem(R.id.action_search);
        // When not opened for a result, the form finishes and starts the list itself.
        assertTrue(f.isFinishing());
        Intent found = shadowOf(f).getNextStartedActivity();
        VideoSearchBean search = (VideoSearchBean) found.getSerializableExtra("search");
        assertEquals(3, search.getKind());
        assertEquals("语法", search.getVname());
        assertEquals(2, search.getOrder());

        VideoListActivity l = list(found);
        // The list's action-bar title shows the chosen subject's name.
        assertEquals("英语", ((TextView) l.getActionBar().getCustomView().findViewById(R.id.tvTitle)).getText());
        // Only one video matches the subject and name, and it is video "52".
        assertEquals(1, l.data.size());
        ((ListView) l.findViewById(R.id.listView)).getChildAt(0).performClick();
        Intent info = shadowOf(l).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("52", info.getStringExtra("id"));
    }

    @Test
    public void pickedVideoGoesBackToTheComposer() {
        NewWxtPostActivity composer = Robolectric.buildActivity(NewWxtPostActivity.class).setup().get();
        composer.findViewById(R.id.tvVideo).performClick();
        ShadowActivity.IntentForResult toList = shadowOf(composer).getNextStartedActivityForResult();
        // 148 is the composer's request code. The list reuses it for its own search form.
        assertEquals(148, toList.requestCode);
        VideoListActivity l = list(toList.intent);
        // Without a filter, the list holds the five videos the test server has.
        assertEquals(5, l.data.size());

        // A new search from the list's form comes back to the same list.
        shadowOf(l).clickMenuItem(R.id.action_search);
        ShadowActivity.IntentForResult toFind = shadowOf(l).getNextStartedActivityForResult();
        assertEquals(148, toFind.requestCode);
        VideoFindActivity f = Robolectric.buildActivity(VideoFindActivity.class, toFind.intent).setup().get();
        ((EditText) f.findViewById(R.id.etVname)).setText("方程");
        shadowOf(f).clickMenuItem(R.id.action_search);
        // Opened for a result, the form returns the search with result code 148 instead of
        // starting a list.
        assertEquals(148, shadowOf(f).getResultCode());
        // Handing the result back makes the list run the new search in place, leaving one match.
        shadowOf(l).receiveResult(toFind.intent, 148, shadowOf(f).getResultIntent());
        MainLooper.idleUntil(() -> l.data.size() == 1);

        ((ListView) l.findViewById(R.id.listView)).getChildAt(0).performClick();
        // In picking mode a row click returns RESULT_OK and finishes, instead of opening details
        // as in the first test.
        assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
        assertTrue(l.isFinishing());
        shadowOf(composer).receiveResult(toList.intent, Activity.RESULT_OK, shadowOf(l).getResultIntent());
        View thumb = composer.findViewById(R.id.selectvideoimg);
        // The composer keeps the picked video as the thumbnail's tag and shows its container.
        assertEquals("51", ((VideoBean) thumb.getTag()).getVid());
        assertEquals(View.VISIBLE, ((View) thumb.getParent()).getVisibility());
    }
}
