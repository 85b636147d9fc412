// Stand-in for KJFrame's HttpConfig: the settings of KJHttp. Callers set only the static timeout.
package org.kymjs.kjframe.http;

public class HttpConfig {
    /** Connect and read timeout of every KJHttp request, in milliseconds. */
    public static int TIMEOUT = 60 * 1000;
}
