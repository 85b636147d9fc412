// Stand-in for OkGo's request builders: GET sends the parameters as a query, POST as a
// url-encoded form, or as multipart when files are added.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request<T> {
    private static final int TIMEOUT = 60 * 1000;

    private final String method;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Request<T> headers(HttpHeaders httpHeaders) {
        headers.putAll(httpHeaders.getHeaders());
        return this;
    }

    public Request<T> params(HttpParams httpParams) {
        params.putAll(httpParams.getParams());
        return this;
    }

    /** Each file goes out as its own multipart part under key. */
    public Request<T> addFileParams(String key, List<File> fileList) {
        for (File file : fileList) {
            fileKeys.add(key);
            files.add(file);
        }
        return this;
    }

    public Request<T> tag(Object tag) {
        // No caller cancels by tag (cancelAll drops every request), so the tag is not kept.
        return this;
    }

    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        final int generation = okGo.generation;
        // At most three requests run at once on this shared pool, far fewer than OkHttp's
        // dispatcher allows, so further requests wait in the pool's queue until a thread is free.
        okGo.executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<String> response = call();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // cancelAll only stops this delivery: the connection has already run to
                        // its end on the pool, whereas OkGo's cancelAll cancels the underlying
                        // OkHttp calls.
                        if (generation != okGo.generation) {
                            return;
                        }
                        if (response.code() >= 0 && response.code() < 400) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                    }
                });
            }
        });
    }

    private Response<String> call() {
        try {
            String form = encode();
            String target = url;
            if (method.equals("GET") && !form.isEmpty()) {
                target += (url.contains("?") ? "&" : "?") + form;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (method.equals("POST")) {
                conn.setDoOutput(true);
                if (files.isEmpty()) {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(form.getBytes("UTF-8"));
                    out.close();
                } else {
                    String boundary = "----OkGoBoundary" + System.nanoTime();
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    writeMultipart(conn.getOutputStream(), boundary);
                }
            }
            int code = conn.getResponseCode();
            String message = conn.getResponseMessage();
            String body = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
            conn.disconnect();
            return new Response<>(code, message, body);
        } catch (IOException e) {
            return new Response<>(-1, e.toString(), null);
        }
    }

    private void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue() == null ? "" : param.getValue();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                    + "\"\r\n\r\n" + value + "\r\n").getBytes("UTF-8"));
        }
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKeys.get(i)
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                    + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            in.close();
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private String encode() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue() == null ? "" : param.getValue();
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
