/*
 * Broadcast receiver whose onReceive ignores every intent, so deliveries to it do nothing.
 */
package com.dorletro.sbanoffice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyJpushReceiver extends BroadcastReceiver {

    public MyJpushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
