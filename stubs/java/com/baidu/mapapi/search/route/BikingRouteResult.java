// Stand-in for the Baidu map SDK's BikingRouteResult: a biking route plan; the app reads nothing from it.
package com.baidu.mapapi.search.route;

public class BikingRouteResult {
}
