/*
 * Checks how the app's push receiver handles JPush broadcasts. The push helper sends the broadcast
 * to the app's own package, delivers it by idling the main looper, and returns the activity intent
 * the receiver started, or null. Tapped notifications open the screen their extras name, and a
 * message about the messaging service is opened and then marked read on the server. Arrived
 * messages are stored in the session, turned into a new-message broadcast, or log the user out.
 * Each test starts from a reset server and a logged-in session.
 */
package com.lornevel.hs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lornevel.hs.MainLooper;
import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.home.UserHomeActivity;
import com.lornevel.hs.activity.msg.BoardMsgActivity;
import com.lornevel.hs.activity.user.LoginActivity;
import com.lornevel.hs.activity.user.UserReqActivity;
import com.lornevel.hs.activity.wxt.WxtReMsgInfoActivity;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        TestServer.reset();
        app = RuntimeEnvironment.getApplication();
        Sessions.login(app, "20150101", "123456");
    }

    /** The push as JPush hands it to the app's receiver. */
    private Intent push(String action, String extras) {
        // setPackage limits the broadcast to this app, so it reaches only the app's own receiver.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver starts screens from the application context, so the intent is read from the
        // application's shadow and not from an activity's.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String call(String service, String query) throws IOException {
        // Calls the server directly on its fixed port, outside the app's request queue.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8086/hs/api/" + service + "?" + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aTappedWxtPushOpensTheMessage() throws IOException {
        // the teacher sends the student a message from another device
        call("wxtsend", "uid=1&groups=TYPE_USER:3&title=Sports&text=Tomorrow");
        // Takes the first message id from the recipient's inbox list, the message just sent.
        Matcher mid = Pattern.compile("\"mid\":\"(\\w+)\"").matcher(call("wxtinfolist", "uid=3"));
        assertTrue(mid.find());

        Intent open = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"wxtmid\":\"" + mid.group(1) + "\"}");
        assertEquals(WxtReMsgInfoActivity.class.getName(), open.getComponent().getClassName());
        // The flag is needed because the screen is started from a receiver and not from an
        // activity.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity msg = Robolectric.buildActivity(WxtReMsgInfoActivity.class, open).setup().get();
        // The screen loads the message over the network, so the test waits until its title shows
        // the sent title.
        MainLooper.idleUntil(() -> "Sports".equals(((TextView) msg.findViewById(R.id.tvtitle)).getText().toString()));
        // Opening the message marks it read on the server.
        assertTrue(call("wxtinfolist", "uid=3").contains("\"isread\":\"1\""));
    }

    @Test
    public void otherTappedPushesOpenTheScreenTheyName() {
        // Each case holds the push extras, the screen expected and the "id" extra expected; the
        // registration push carries no id.
        String[][] cases = {{"{\"mid\":\"50\"}", BoardMsgActivity.class.getName(), "50"},
                {"{\"fuid\":\"1\"}", UserHomeActivity.class.getName(), "1"},
                {"{\"regmsg\":\"hi\"}", UserReqActivity.class.getName(), null}};
        for (String[] c : cases) {
            Intent open = push(JPushInterface.ACTION_NOTIFICATION_OPENED, c[0]);
            assertEquals(c[1], open.getComponent().getClassName());
            assertEquals(c[2], open.getStringExtra("id"));
        }
        // An empty object and text that is not JSON both start nothing.
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}"));
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "not json"));
    }

    @Test
    public void arrivedPushesStoreTheMessageAndLogOut() {
        // A received message, as opposed to a tapped notification, opens nothing but stores its id
        // among the session's push messages.
        assertNull(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"wxtmid\":\"77\"}"));
        assertEquals("77", Sessions.reload(app).getPushMsgs(3).get(0).getMid());

        // A schoolNum push is rebroadcast as new_message with the count as messageCount, here "4".
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"schoolNum\":\"4\"}");
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
                "com.lornevel.hs.ai.grout.new_message".equals(i.getAction()) && "4".equals(i.getStringExtra("messageCount"))));

        // A logout push opens the login screen with a "logout" extra and clears the stored
        // session.
        Intent login = push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"logout\":\"1\"}");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("logout", login.getStringExtra("logout"));
        assertNull(Sessions.reload(app).getSession());
    }
}
