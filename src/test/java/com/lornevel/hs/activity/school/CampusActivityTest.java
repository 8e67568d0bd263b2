/*
 * Opens the campus screen with kind 1 and id 1 and waits for the pager to lay out its first page.
 * It then checks the action bar title, the article title and the linked event title on that page.
 * A tap on the event row must start the event detail with id 40.
 */
package com.lornevel.hs.activity.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.msg.TgDetailActivity;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CampusActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
    }

    /** The style pages of school 1, as the campus home opens them; the linked event opens. */
    @Test
    public void stylePageShowsArticleAndOpensItsEvent() {
        // With kind 1 the action bar must show campus_style, as asserted below; the id extra
        // carries the school as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampusActivity.class)
                .putExtra("kind", 1).putExtra("id", "1");
        CampusActivity activity = Robolectric.buildActivity(CampusActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        // Pages arrive after the server answers, so page views exist only after this wait; child 0
        // is the first page.
        MainLooper.idleUntil(() -> pager.getChildCount() > 0);
        assertEquals(activity.getString(R.string.campus_style), ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.tvTitle)).getText().toString());
        View page = pager.getChildAt(0);
        assertEquals("校园风采：秋季运动会", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("家长开放日报名", ((TextView) page.findViewById(R.id.tvTgTitle)).getText().toString());

        page.findViewById(R.id.llTg).performClick();
        // getNextStartedActivity returns the intent the click started, without launching the
        // activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TgDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("40", next.getStringExtra("id"));
    }
}
