// Stand-in for the Baidu map SDK's RoutePlanSearch: the app names the type and plans no route.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
}
