/*
 * Runs UserAlbumActivity and CampusAlbumActivity against TestServer, seeded with two kind 0 posts
 * by uid 3. `row` forces a layout so the ListView creates its children, then maps an adapter
 * position to a child index. Each test waits for `data` to reach the expected size before and
 * after a delete, and then checks the server's album reply.
 */
package com.lornevel.hs.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Before
    public void setUp() {
        TestServer.reset();
        // These two posts are made on the same day, which is what the day column in the first test
        // relies on.
        TestServer.api("infopublish?uid=3&kind=0&text=first");
        TestServer.api("infopublish?uid=3&kind=0&text=second");
    }

    /**
     * Measures and lays the list out at 480 by 4000 so its rows exist. The child index is position
     * plus headers minus the first visible position: with one header and nothing scrolled,
     * position 0 is child 1.
     */
    private static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ownAlbumGroupsPostsByDayAndDeletesOne() {
        // This login owns album id 3, since a long press on its own post offers deletion.
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        UserAlbumActivity album = Robolectric.buildActivity(UserAlbumActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        ListView list = ((PullToRefreshListView) album.findViewById(R.id.pListView)).getRefreshableView();
        MainLooper.idleUntil(() -> album.data.size() == 2);
        // The newest post comes first and shows today's day padded to two digits, so on the 5th
        // `tvDay` reads "05". The second row is from the same day and leaves `tvDay` empty.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(String.format("%02d", day), text(row(list, 0), R.id.tvDay));
        assertEquals("second", text(row(list, 0), R.id.tvContent));
        assertEquals("", text(row(list, 1), R.id.tvDay));

        // A long press opens a confirm dialog. Pressing `bConfirm` deletes "second", leaving
        // "first" in row 0 and removing it from the server's album.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
        MainLooper.idleUntil(() -> album.data.size() == 1);
        assertEquals("first", text(row(list, 0), R.id.tvContent));
        assertFalse(TestServer.api("album?kind=1&id=3&uid=3").contains("\"text\":\"second\""));
    }

    @Test
    public void campusAlbumLetsOnlyTheSchoolsManagerDelete() {
        // uid 5 adds a kind 2 post, after which the campus album of school 1 holds three entries.
        TestServer.api("infopublish?uid=5&kind=2&text=notice");
        Sessions.login(RuntimeEnvironment.getApplication(), "20150101", "123456");
        CampusAlbumActivity visitor = Robolectric.buildActivity(CampusAlbumActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        ListView seen = ((PullToRefreshListView) visitor.findViewById(R.id.pListView)).getRefreshableView();
        MainLooper.idleUntil(() -> visitor.data.size() == 3);
        // For this student login a long press opens no dialog.
        row(seen, 0).performLongClick();
        assertEquals(null, ShadowDialog.getLatestDialog());

        Sessions.login(RuntimeEnvironment.getApplication(), "school1", "123456");
        CampusAlbumActivity album = Robolectric.buildActivity(CampusAlbumActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        ListView list = ((PullToRefreshListView) album.findViewById(R.id.pListView)).getRefreshableView();
        MainLooper.idleUntil(() -> album.data.size() == 3);
        // The "school1" login deletes row 0 twice. Each pass waits for the size to fall to 2 and
        // then to 1, so the next long press hits a freshly bound row.
        for (int left : new int[]{2, 1}) {
            row(list, 0).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bConfirm).performClick();
            MainLooper.idleUntil(() -> album.data.size() == left);
        }
        // The oldest post, "first", is the one left.
        assertEquals("first", album.data.get(0).getText());
        assertFalse(TestServer.api("album?kind=2&id=1&uid=3").contains("\"text\":\"second\""));
    }
}
