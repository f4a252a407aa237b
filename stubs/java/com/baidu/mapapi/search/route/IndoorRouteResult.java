// Stand-in for the Baidu map SDK's IndoorRouteResult: a indoor route plan; the app reads nothing from it.
package com.baidu.mapapi.search.route;

public class IndoorRouteResult {
}
