package com.lornevel.hs.activity.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class FocusSchoolActivityTest {

    @Before
    public void setUp() throws IOException {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        for (String sid : new String[]{"1", "2"}) {
            new URL("http://127.0.0.1:8086/hs/api/addfocusschool?uid=3&sid=" + sid).openStream().close();
        }
    }

    static View row(FocusSchoolActivity activity, int position) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pListView)).getRefreshableView();
        MainLooper.idleUntil(() -> list.getChildCount() > list.getHeaderViewsCount() + position);
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    /** The followed schools, searched; a tap opens the found school, a long press unfollows it. */
    @Test
    public void searchOpenAndUnfollow() {
        FocusSchoolActivity activity = Robolectric.buildActivity(FocusSchoolActivity.class).setup().get();
        MainLooper.idleUntil(() -> activity.data.size() == 2);
        ((EditText) activity.findViewById(R.id.etSearch)).setText("明德");
        assertEquals(1, activity.adapter.getCount());

        row(activity, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolTrendsMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));

        row(activity, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> activity.adapter.getCount() == 0);
        FocusSchoolActivity again = Robolectric.buildActivity(FocusSchoolActivity.class).setup().get();
        MainLooper.idleUntil(() -> again.data.size() == 1);
        assertEquals("育才中学", again.data.get(0).getSname());
    }
}
