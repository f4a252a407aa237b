// Stand-in for the Baidu map SDK's DrivingRouteResult: a driving route plan; the app reads nothing from it.
package com.baidu.mapapi.search.route;

public class DrivingRouteResult {
}
