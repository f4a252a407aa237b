// Stand-in for the Baidu map SDK's BaiduMap: draws nothing, keeps the overlays and the map status it is given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private static final MapStatus NO_STATUS = new MapStatus(null, Float.NaN, null);
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus = NO_STATUS;

    /** This map draws nothing, so no marker on it is ever clicked. */
    public interface OnMarkerClickListener {
    }

    public synchronized void clear() {
        overlays.clear();
        mapStatus = NO_STATUS;
    }

    public synchronized void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /** The parts that the update leaves unset keep their values; a bound holds until the next update. */
    public synchronized void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        mapStatus = new MapStatus(s.target != null ? s.target : mapStatus.target,
                Float.isNaN(s.zoom) ? mapStatus.zoom : s.zoom, s.bound);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public synchronized MapStatus getMapStatus() {
        return mapStatus;
    }

    public synchronized List<OverlayOptions> getOverlays() {
        return new ArrayList<>(overlays);
    }
}
