// Stand-in for the Baidu map SDK's initializer. There is no map engine here; initialize does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
