// Stand-in for the Baidu map SDK's MapStatusUpdate: the parts of a map status to change.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
