// Stands in for xUtils' HttpUtils (xUtils is not served as a jar): sends a multipart/form-data
// request with HttpURLConnection on its own thread and answers on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

public class HttpUtils {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<String> callBack) {
        callBack.onStart();
        // Unlike xUtils, which queues requests on a thread pool with retries and returns an
        // HttpHandler for cancelling, each call here starts a new thread, tries once and returns
        // nothing.
        new Thread(() -> {
            try {
                String body = request(method, url, params, callBack);
                main.post(() -> callBack.onSuccess(new ResponseInfo<>(body)));
            } catch (HttpException e) {
                main.post(() -> callBack.onFailure(e, e.getMessage()));
            }
        }, "HttpUtils").start();
    }

    private String request(HttpRequest.HttpMethod method, String url, RequestParams params,
            RequestCallBack<String> callBack) throws HttpException {
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            // Every request gets a multipart body built from getFiles() alone, whatever the
            // method. xUtils sends multipart only when files are added, and no body for GET.
            byte[] body = multipart(params, boundary);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method.name());
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                for (int off = 0; off < body.length; off += 65536) {
                    int len = Math.min(65536, body.length - off);
                    out.write(body, off, len);
                    long current = off + len;
                    main.post(() -> callBack.onLoading(body.length, current, true));
                }
            }
            int status = conn.getResponseCode();
            if (status >= 300) {
                throw new HttpException(status, conn.getResponseMessage(), null);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buf.write(chunk, 0, n);
                }
                return buf.toString(StandardCharsets.UTF_8.name());
            }
        } catch (IOException e) {
            throw new HttpException(0, e.toString(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] multipart(RequestParams params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, File> part : params.getFiles().entrySet()) {
            File file = part.getValue();
            String head = "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\""
                    + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(file.toPath()));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
