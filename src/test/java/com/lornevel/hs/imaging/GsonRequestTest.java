/*
 * Sends GsonRequest objects through the app's shared Volley queue to the local test server and
 * checks the parsed beans. It covers a GET with query parameters and a form POST login with the
 * right and the wrong password. The helper send clears the shared answer slot, queues the request
 * and then idles the Robolectric main looper until one of the two listeners fills the slot.
 */
package com.lornevel.hs.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lornevel.hs.TestServer;
import com.lornevel.hs.bean.LoginBean;
import com.lornevel.hs.bean.TeacherWrapBean;
import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.net.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {
    /**
     * One-element array so the anonymous listeners can store a result. It holds either the parsed
     * bean or the VolleyError, and send returns whichever arrived.
     */
    private final Object[] answer = new Object[1];

    private final Response.Listener<Object> onAnswer = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            answer[0] = response;
        }
    };

    private final Response.ErrorListener onError = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            answer[0] = error;
        }
    };

    private Object send(GsonRequest<?> request) throws InterruptedException {
        answer[0] = null;
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).addToRequestQueue(request);
        // Volley hands responses to the main looper, which Robolectric does not run by itself.
        // Each pass therefore sleeps to let the network thread work, then idles the looper. After
        // 500 passes of 10 ms, about five seconds, send gives up and returns null.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getReadsUtf8ReplyAndPostSendsParamsAsForm() throws InterruptedException {
        TestServer.reset();
        UrlBuilder urls = UrlBuilder.getInstance();
        Map<String, String> query = new HashMap<>();
        query.put("sid", "1");
        TeacherWrapBean teachers = (TeacherWrapBean) send(new GsonRequest<>(urls.buildUrl("teacherlist", query),
                TeacherWrapBean.class, (Response.Listener) onAnswer, onError));
        assertEquals("王芳", teachers.getList().get(0).getRealname());

        Map<String, String> form = new HashMap<>();
        form.put("uname", "13800000001");
        form.put("upass", "123456");
        form.put("clientid", "c1");
        LoginBean login = (LoginBean) send(new GsonRequest<>(urls.getServiceUrl("login"), urls.addCommonParams(form),
                LoginBean.class, (Response.Listener) onAnswer, onError));
        assertEquals("1", login.getUid());
        form.put("upass", "wrong");
        // With the wrong password the reply must still parse into a LoginBean, since a VolleyError
        // in the slot would fail the cast; valid() is then expected to report the refusal.
        login = (LoginBean) send(new GsonRequest<>(urls.getServiceUrl("login"), urls.addCommonParams(form),
                LoginBean.class, (Response.Listener) onAnswer, onError));
        assertFalse(login.valid());
    }
}
