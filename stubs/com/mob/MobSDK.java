// Stand-in for the MobTech SDK's entry point. There is no MobTech service here; init does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
