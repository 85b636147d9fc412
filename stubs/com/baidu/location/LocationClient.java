// Stand-in for the Baidu location SDK's client. A started client reports the device's position to
// its registered listeners on the main thread, as the SDK does: once after start, then every
// scanSpan milliseconds (1000 or more) until stop. The position is the system property
// sbanoffice.location ("lat,lng", in the coordinate type asked for), by default 39.915,116.404.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private boolean started;
    private LocationClientOption option;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(report);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        String[] at = System.getProperty("sbanoffice.location", "39.915,116.404").split(",");
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(at[0].trim()));
        location.setLongitude(Double.parseDouble(at[1].trim()));
        location.setCoorType(option == null || option.coorType == null ? "gcj02" : option.coorType);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option != null && option.scanSpan >= 1000) {
            main.postDelayed(report, option.scanSpan);
        }
    }
}
