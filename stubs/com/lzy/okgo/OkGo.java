// Stand-in for OkGo: builds GET/POST requests run over HttpURLConnection on a small shared pool.
package com.lzy.okgo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    final Executor executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "OkGo");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Raised by cancelAll; a request started under an older value delivers nothing. */
    volatile int generation;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> Request<T> get(String url) {
        return new Request<>("GET", url);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>("POST", url);
    }

    /** Drops the answers of every request started so far. Call on the main thread. */
    public void cancelAll() {
        generation++;
    }
}
