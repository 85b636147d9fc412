// Stand-in for the Baidu map SDK's order of nearby POI results.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
