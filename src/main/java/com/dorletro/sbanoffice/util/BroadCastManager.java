/*
 * Sends intents through Context.sendBroadcast from one shared, eagerly built instance.
 */
package com.dorletro.sbanoffice.util;

import android.content.Context;
import android.content.Intent;

/**
 * 发送应用内广播
 */
public class BroadCastManager {

    private static final BroadCastManager INSTANCE = new BroadCastManager();

    public static BroadCastManager getInstance() {
        return INSTANCE;
    }

    public void sendBroadCast(Context context, Intent intent) {
        // A null context drops the intent with no error.
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }
}
