/*
 * Checks ReplyActivity, the list of new replies to uid 1's posts. It seeds two posts by uid 1
 * (mids 1001 and 1002), a comment by uid 2 on 1001 and an `infopraise` by uid 2 on 1002, then
 * opens the screen with no extras and waits for two entries. Tapping the comment's row opens
 * AiGroupDetailActivity for mid 1001 with the author's uid. Once that detail has loaded, the
 * server's new-reply list keeps 1002 and no longer lists 1001.
 */
package com.lornevel.hs.activity.ai;

import static com.lornevel.hs.activity.ai.AiGroupActivityTest.api;
import static com.lornevel.hs.activity.ai.AiGroupActivityTest.post;
import static com.lornevel.hs.activity.ai.AiGroupActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** New replies to uid 1's posts, opened from the feed's badge (no extras). */
@RunWith(RobolectricTestRunner.class)
public class ReplyActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        Sessions.login(RuntimeEnvironment.getApplication(), "13800000001", "123456");
    }

    @Test
    public void eachReplyOpensItsPost() throws Exception {
        post("1", "first");
        post("1", "second");
        api("infocomment?uid=2&mid=1001&comment=nice");
        api("infopraise?uid=2&mid=1002");
        ReplyActivity a = Robolectric.buildActivity(ReplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class)).setup().get();
        MainLooper.idleUntil(() -> a.data.size() == 2);
        // `settle` comes from AiGroupActivityTest and runs before any child rows are read.
        AiGroupActivityTest.settle();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pListView)).getRefreshableView();
        // Row indexes are offset by the refreshable list's header views.
        int first = list.getHeaderViewsCount();
        // Both entries come from uid 2, so row `first` shows that user's name and row `first + 1`
        // holds the comment "nice".
        assertEquals("李强", text(list.getChildAt(first), R.id.tvName));
        assertEquals("nice", text(list.getChildAt(first + 1), R.id.tvContent));

        list.getChildAt(first + 1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("1001", detail.getStringExtra("id"));
        // The detail is opened with the post's author, uid 1, not with the uid of the replier.
        assertEquals("1", detail.getStringExtra("uid"));
        AiGroupDetailActivity d = Robolectric.buildActivity(AiGroupDetailActivity.class, detail).setup().get();
        MainLooper.idleUntil(() -> d.msgBean != null);
        assertEquals("first", d.tvContent.getText().toString());
        // Each post's entry is checked on the server after the detail has loaded: 1002 must remain
        // and 1001 must be gone.
        assertTrue(api("NewReplyList?uid=1").contains("\"mid\":\"1002\""));
        assertFalse(api("NewReplyList?uid=1").contains("\"mid\":\"1001\""));
    }
}
