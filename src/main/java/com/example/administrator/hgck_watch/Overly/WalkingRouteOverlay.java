package com.example.administrator.hgck_watch.Overly;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * Draws a walking route. Subclasses give the start and end marker images. No route search runs
 * in this app, and the map stand-in's route lines carry no points, so a route adds no overlays.
 */
public class WalkingRouteOverlay extends OverlayManager {
    private WalkingRouteLine route;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine route) {
        this.route = route;
        overlays.clear();
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }
}
