// Stand-in for the Baidu map SDK's MassTransitRouteResult: a mass transit route plan; the app reads nothing from it.
package com.baidu.mapapi.search.route;

public class MassTransitRouteResult {
}
