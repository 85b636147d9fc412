// Stand-in for KJFrame's KJHttp: GET (query parameters) and POST (url-encoded form) over
// HttpURLConnection on a small shared pool; the result is delivered on the main thread.
package org.kymjs.kjframe;

import android.os.Handler;
import android.os.Looper;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class KJHttp {
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "KJHttp");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Raised by cancelAll; a request started under an older value delivers nothing. */
    private volatile int generation;

    public void setConfig(HttpConfig config) {
        // The only setting callers change is the static HttpConfig.TIMEOUT, which every request
        // reads, so there is nothing to keep here.
    }

    /** No response cache is kept, so useCache changes nothing (every caller passes false). */
    public void get(String url, HttpParams params, boolean useCache, HttpCallBack callBack) {
        String query = encode(params);
        if (!query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        request("GET", url, params, null, callBack);
    }

    public void post(String url, HttpParams params, boolean useCache, HttpCallBack callBack) {
        request("POST", url, params, encode(params), callBack);
    }

    /** Drops the results of every request started so far. Call on the main thread. */
    public void cancelAll() {
        generation++;
    }

    private void request(final String method, final String url, final HttpParams params,
                         final String form, final HttpCallBack callBack) {
        final int started = generation;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String body;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(HttpConfig.TIMEOUT);
                    conn.setReadTimeout(HttpConfig.TIMEOUT);
                    conn.setRequestMethod(method);
                    for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (form != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(form.getBytes("UTF-8"));
                        out.close();
                    }
                    code = conn.getResponseCode();
                    body = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                    conn.disconnect();
                } catch (IOException e) {
                    code = -1;
                    body = e.toString();
                }
                final int status = code;
                final String text = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A request started before cancelAll still runs to its end on the pool.
                        // Only its callback is skipped here, so neither onSuccess nor onFailure is
                        // called.
                        if (started != generation) {
                            return;
                        }
                        if (status >= 0 && status < 400) {
                            callBack.onSuccess(text);
                        } else {
                            callBack.onFailure(status, text);
                        }
                    }
                });
            }
        });
    }

    private static String encode(HttpParams params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                String value = param.getValue() == null ? "" : param.getValue();
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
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
