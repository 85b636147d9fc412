// Stand-in for the media library's parser exception: the data could not be parsed.
package com.google.a.a;

public class n extends Exception {

    public n(String message, Throwable cause) {
        super(message, cause);
    }
}
