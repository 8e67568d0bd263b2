/*
 * Checks how UrlBuilder lays out requests. For GET, the common os, os_ver and ver parameters come
 * right after the service path and user values are form-encoded. For POST, the same parameters are
 * merged into the body map beside the caller's entries.
 */
package com.lornevel.hs.net;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @Test
    public void getPutsCommonParamsFirstAndEncodesValuesPostKeepsThemInTheBody() {
        UrlBuilder urls = UrlBuilder.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "张 三&");
        // Traced encoding of the keyword: the space becomes +, & becomes %26, and each UTF-8 byte
        // of the two characters becomes a %XX escape.
        assertEquals("http://127.0.0.1:8086/hs/api/userfind?&os=1&os_ver=" + Build.VERSION.RELEASE
                + "&ver=1&keyword=%E5%BC%A0+%E4%B8%89%26", urls.buildUrl("userfind", params));

        Map<String, String> body = new HashMap<>();
        body.put("uid", "12");
        urls.addCommonParams(body);
        assertEquals("1", body.get("os"));
        assertEquals("1", body.get("ver"));
        assertEquals("12", body.get("uid"));
        assertEquals("http://127.0.0.1:8086/hs/upload/a.jpg", urls.getDomainUrl("upload/a.jpg"));
    }
}
