// Stand-in for the Baidu map SDK's OnGetRoutePlanResultListener: receives route plans of each kind.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetIndoorRouteResult(IndoorRouteResult result);

    void onGetMassTransitRouteResult(MassTransitRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);
}
