// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: builds updates of a map's centre, zoom or bounds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(new MapStatus(target, Float.NaN, null));
    }

    /** Centres the map on the bounds and keeps them. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        LatLng centre = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        return new MapStatusUpdate(new MapStatus(centre, Float.NaN, bounds));
    }
}
