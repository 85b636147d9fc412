// Stand-in for the Baidu location SDK's client. There is no positioning here: start and stop
// only change the state, and no fix ever reaches a registered listener.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    private boolean started;
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
