package com.lornevel.hs;

import com.lornevel.hs.net.RequestManager;
import com.lornevel.hs.server.HsServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;

/**
 * Starts the stand-in server once per JVM on the port res/xml/serv2.xml names, with
 * stubs/server/seed.json. Robolectric loads this class once per sandbox, so the JVM-wide flag is a
 * system property. When another JVM holds the port, it waits for it to be freed.
 */
public final class TestServer {

    private TestServer() {
    }

    public static synchronized void start() {
        if (System.getProperty("hs.server") != null) return;
        long deadline = System.currentTimeMillis() + 600_000;
        while (true) {
            try {
                new HsServer(Paths.get("stubs/server/seed.json"), HsServer.PORT);
                System.setProperty("hs.server", "started");
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) throw new IllegalStateException("port busy", e);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Calls a service of the stand-in server directly ("key?a=1&b=2") and gives its JSON answer. */
    public static String api(String query) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + HsServer.PORT + "/hs/api/" + query).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server if needed and drops what earlier tests wrote to it. */
    public static void reset() {
        start();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + HsServer.PORT + "/hs/test/reset").openConnection();
            c.getInputStream().close();
            // A new request queue for each test: an answer that an earlier test left posted to the
            // main looper never finishes its request, and Volley holds back every later request
            // for the same cached URL behind it.
            Field instance = RequestManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            RequestManager manager = (RequestManager) instance.get(null);
            if (manager != null) {
                manager.getRequestQueue().stop();
                instance.set(null, null);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
