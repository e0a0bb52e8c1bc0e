// Stand-in for the Baidu map SDK's WalkingRouteResult, which no registry serves. The stand-in
// route server only plans driving routes, so it never hands one out.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
