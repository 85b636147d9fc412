// Stand-in for the Baidu map SDK's PoiDetailSearchResult. The search stand-in never reports one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
