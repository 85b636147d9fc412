// Stand-in for OkGo's StringCallback: receives a request's answer, as text, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    /** The server answered with an HTTP status below 400. */
    public abstract void onSuccess(Response<String> response);

    /** The status was 400 or more (the body is the error body), or no answer came (code -1). */
    public void onError(Response<String> response) {
    }
}
