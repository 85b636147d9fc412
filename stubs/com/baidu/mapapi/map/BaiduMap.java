// Stand-in for the Baidu map controller. Nothing is drawn; it keeps the status and the markers it
// is given, so they can be read back.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final List<Marker> markers = new ArrayList<>();
    private MapStatus mapStatus;

    /** There is no location here, so the location layer shows nothing either way. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    /** The status last set, or null before any. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Markers are the only overlay the app adds, so the options are always MarkerOptions. */
    public Marker addOverlay(OverlayOptions options) {
        Marker marker = new Marker((MarkerOptions) options);
        markers.add(marker);
        return marker;
    }

    /** Removes every overlay. */
    public void clear() {
        markers.clear();
    }

    /** The markers on the map, in the order they were added since the last clear. */
    public List<Marker> getMarkers() {
        return markers;
    }
}
