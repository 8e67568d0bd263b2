/*
 * Covers the video-course screens against a reset test server, signed in as "13800000001". The
 * hub's course button opens the course screen for a member. For a guest it starts nothing and
 * shows a login-first dialog. The course screen splits the hot videos between a pager and a grid,
 * and opens details, per-subject lists and the search form. The older course screen's subject grid
 * is checked cell by cell against the subjects the newer screen loaded.
 */
package com.lornevel.hs.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.NewMainActivity;
import com.lornevel.hs.bean.SubjectBean;
import com.lornevel.hs.bean.VideoSearchBean;
import com.lornevel.hs.holder.ImageTextRowHolder;
import com.lornevel.hs.net.Sessions;
import com.lornevel.hs.view.GridLayout;
import com.lornevel.hs.view.JNViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    @Test
    public void hubOpensTheCoursesForMembersOnly() {
        NewMainActivity hub = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        hub.findViewById(R.id.bVideoCourse).performClick();
        assertEquals(NewVideoCourseActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // The session is reloaded and switched to guest before a fresh hub is built, because the
        // first hub was created while the member was signed in.
        Sessions.reload(RuntimeEnvironment.getApplication()).loginAsGuest();
        NewMainActivity guest = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        guest.findViewById(R.id.bVideoCourse).performClick();
        assertNull(shadowOf(guest).getNextStartedActivity());
        assertEquals(guest.getString(R.string.label_login_first),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvInfo)).getText().toString());
    }

    @Test
    public void hotVideosAndSubjectsOpenTheirVideos() {
        NewVideoCourseActivity a = Robolectric.buildActivity(NewVideoCourseActivity.class).setup().get();
        JNViewPager pager = a.findViewById(R.id.viewPager);
        GridView hot = a.findViewById(R.id.videogridLayout);
        GridView subjects = a.findViewById(R.id.gridLayout);
        // The hot grid and the subject list come from separate loads, so the wait covers both.
        MainLooper.idleUntil(() -> hot.getAdapter() != null && a.totalList != null);

        // The four hottest go to the pager, the fifth to the grid.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, hot.getAdapter().getCount());
        // Pager children are not assumed to be in page order. The loop clicks the page whose
        // holder reports position 0.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((ImageTextRowHolder) page.getTag()).position == 0) page.performClick();
        }
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), info.getComponent().getClassName());
        // "51" is the hottest video and "52" the fifth, the only one left for the grid.
        assertEquals("51", info.getStringExtra("id"));
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        assertEquals("52", shadowOf(a).getNextStartedActivity().getStringExtra("id"));

        // Subjects with videos fill the tab; one opens the list of its videos.
        a.findViewById(R.id.btxksubject).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutsubject).getVisibility());
        // Five cells, while totalList holds six subjects (see the search intent below), which fits
        // only subjects with videos being shown.
        MainLooper.idleUntil(() -> subjects.getChildCount() == 5);
        // Cell 3 carries kind 4, so the list screen receives the subject's kind and name, not the
        // cell index.
        subjects.performItemClick(subjects.getChildAt(3), 3, 3);
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
        VideoSearchBean search = (VideoSearchBean) list.getSerializableExtra("search");
        assertEquals(4, search.getKind());
        assertEquals("物理", search.getTitle());

        shadowOf(a).clickMenuItem(R.id.action_search);
        Intent find = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoFindActivity.class.getName(), find.getComponent().getClassName());
        // The search form opened from here starts at kind 0. VideoSearchTest shows it as the
        // all-subjects entry.
        assertEquals(0, ((VideoSearchBean) find.getSerializableExtra("search")).getKind());
        // Every loaded subject name is passed along for the form's subject picker.
        assertEquals(6, find.getStringArrayListExtra("totalListname").size());
    }

    @Test
    public void oldCoursePageAndCategoriesAgreeWithTheServersSubjects() {
        NewVideoCourseActivity subjects = Robolectric.buildActivity(NewVideoCourseActivity.class).setup().get();
        // The newer screen's subject list is the reference the older grid is compared against.
        MainLooper.idleUntil(() -> subjects.totalList != null);

        VideoCourseActivity a = Robolectric.buildActivity(VideoCourseActivity.class).setup().get();
        JNViewPager pager = a.findViewById(R.id.viewPager);
        MainLooper.idleUntil(() -> pager.getAdapter().getCount() > 0);
        assertEquals(5, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertEquals(VideoInfoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The older grid is built from rows of two cells, ordered by kind.
        GridLayout grid = a.findViewById(R.id.gridLayout);
        for (SubjectBean subject : subjects.totalList) {
            // Kinds start at 1. For example, kind "5" gives i = 4, which is row 4 / 2 = 2, column
            // 4 % 2 = 0.
            int i = Integer.parseInt(subject.getKind()) - 1;
            View cell = ((LinearLayout) grid.getChildAt(i / 2)).getChildAt(i % 2);
            assertEquals(subject.getVname(), ((TextView) cell.findViewById(R.id.tvTitle)).getText().toString());
            cell.performClick();
            VideoSearchBean search = (VideoSearchBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("search");
            // The search bean holds kind as an int while the subject holds a string, so the int is
            // turned back into a string for comparison.
            assertEquals(subject.getKind(), String.valueOf(search.getKind()));
            assertEquals(subject.getVname(), search.getTitle());
        }
        // Confirms the loop above really checked six cells.
        assertEquals(6, subjects.totalList.size());
    }
}
