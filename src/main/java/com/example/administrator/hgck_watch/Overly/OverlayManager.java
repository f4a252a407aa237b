/*
 * Subclasses add OverlayOptions to the shared overlays list; addToMap then hands each entry to the
 * BaiduMap in list order, and zoomToSpan moves the map to the box around the marker positions in
 * that list. The list is not cleared here, so every addToMap call adds the whole list again.
 */
package com.example.administrator.hgck_watch.Overly;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a group of overlays on a map and fits the map to their markers. Subclasses fill the group.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    final BaiduMap baiduMap;
    final List<OverlayOptions> overlays = new ArrayList<>();

    OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void addToMap() {
        for (OverlayOptions overlay : overlays) {
            baiduMap.addOverlay(overlay);
        }
    }

    /**
     * Only MarkerOptions positions count: a list holding just lines or polygons leaves any false,
     * and the map is not moved.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (OverlayOptions overlay : overlays) {
            if (overlay instanceof MarkerOptions) {
                builder.include(((MarkerOptions) overlay).position);
                any = true;
            }
        }
        if (any) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
