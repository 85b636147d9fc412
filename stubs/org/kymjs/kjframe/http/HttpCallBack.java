// Stand-in for KJFrame's HttpCallBack: receives a KJHttp result on the main thread.
package org.kymjs.kjframe.http;

public abstract class HttpCallBack {

    /** The body of a response whose HTTP status is below 400. */
    public void onSuccess(String t) {
    }

    /**
     * errorNo is the HTTP status (400 and up), or -1 when no response came; strMsg is the error
     * body or the exception message.
     */
    public void onFailure(int errorNo, String strMsg) {
    }
}
