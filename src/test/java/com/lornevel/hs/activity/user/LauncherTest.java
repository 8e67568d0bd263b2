/*
 * Starts the app the way the home-screen launcher does. The launch intent comes from the package
 * manager after TestServer is reset and Sessions reloaded. Without a stored session, the launcher
 * activity shows the login form. With a stored auto-login session, the same activity starts
 * NewMainActivity at once and finishes itself.
 */
package com.lornevel.hs.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.activity.NewMainActivity;
import com.lornevel.hs.greendao.Session;
import com.lornevel.hs.net.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app started as a user starts it: the stand-in server with its seed, then the launcher
 * activity that the manifest names. Prints the screen's visible texts and saves it as
 * target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    /**
     * Resolved from the manifest's launcher entry in setUp; both tests build LoginActivity with it
     * so the start matches a real launch.
     */
    private Intent launcher;

    @Before
    public void setUp() {
        TestServer.reset();
        // Reloading re-reads the persisted session state, so a test sees only what storage holds
        // and not what an earlier test left in memory.
        Sessions.reload(RuntimeEnvironment.getApplication());
        launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void startShowsTheLoginScreen() throws IOException {
        // Building LoginActivity directly below is valid only because this confirms that the
        // manifest's launcher entry points at it.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();

        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Visible texts:" + texts);
        // isShown is true only if the button and every ancestor are visible, so this proves the
        // form is really on screen.
        assertTrue(activity.findViewById(R.id.bLogin).isShown());
        assertTrue(texts.indexOf(activity.getString(R.string.title_login)) >= 0);

        // Measuring and laying out at exactly 480 by 800 gives the view tree the same size as the
        // bitmap, so the drawing fills the image.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; an IOException propagates and fails the
        // test, and the stream is closed either way.
        try (OutputStream out = new FileOutputStream("target/launcher.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void storedAutoLoginSessionGoesOnToTheHub() {
        Session session = new Session();
        session.setUid("3");
        session.setNickname("张小明");
        session.setKind(1);
        session.setAutologin(true);
        // The session is stored before the activity is built, so LoginActivity finds an auto-login
        // session as it is created.
        Sessions.reload(RuntimeEnvironment.getApplication()).setSession(session);

        Activity activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();

        // Unlike the login test, no idling is needed: the hub is started during setup itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Walks the tree depth first and appends each non-empty TextView text on its own indented
     * line. Buttons and EditTexts are TextViews too, so their texts count; a hidden view returns
     * at once, which skips its whole subtree.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
