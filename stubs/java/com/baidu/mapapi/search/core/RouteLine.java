// Stand-in for the Baidu map SDK's RouteLine: a planned route; no route search runs here, so it carries nothing.
package com.baidu.mapapi.search.core;

public class RouteLine {
}
