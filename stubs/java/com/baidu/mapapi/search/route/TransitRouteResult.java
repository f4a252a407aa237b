// Stand-in for the Baidu map SDK's TransitRouteResult: a transit route plan; the app reads nothing from it.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
