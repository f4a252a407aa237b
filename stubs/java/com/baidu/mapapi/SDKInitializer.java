// Stand-in for the Baidu map SDK's SDKInitializer: keeps the application context and the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static CoordType coordType;

    public static void initialize(Context context) {
        BMapManager.context = context;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
