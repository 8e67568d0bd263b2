/*
 * Checks that starting the app under Robolectric leaves its shared singletons ready to use. The
 * session store saves a session and reads it back, and the URL builder points at the local test
 * server. Error codes map to messages, with a fallback text. The image loader is initialised and
 * push registration has produced an id.
 */
package com.lornevel.hs.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornevel.hs.greendao.Session;
import com.lornevel.hs.net.ErrorMessages;
import com.lornevel.hs.net.PushManager;
import com.lornevel.hs.net.Sessions;
import com.lornevel.hs.net.UrlBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HsApplicationTest {

    @Test
    public void startOpensTheStoresTheAppReliesOn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HsApplication);

        Session session = new Session();
        session.setUid("12");
        session.setNickname("张三");
        session.setKind(1);
        // Each reload drops the manager and reopens the store from the application's database. The
        // nickname read on the next line therefore has to survive a reopen, not just sit in
        // memory.
        Sessions.reload(RuntimeEnvironment.getApplication()).setSession(session);
        assertEquals("张三", Sessions.reload(RuntimeEnvironment.getApplication()).getSession().getNickname());

        assertEquals("http://127.0.0.1:8086/hs/api/login?", UrlBuilder.getInstance().getServiceUrl("login"));
        assertEquals("用户名或密码错误", ErrorMessages.getInstance().getMessage(1002));
        assertEquals("未知错误", ErrorMessages.getInstance().getMessage(4242));
        assertTrue(ImageLoader.getInstance().isInited());
        assertFalse(PushManager.getInstance().getRegistrationId().isEmpty());
    }
}
