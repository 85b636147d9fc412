// Stand-in for the Baidu map SDK's POI search. There is no search service here: each nearby
// search is kept, then answered at once with "not found".
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;
    private PoiNearbySearchOption lastNearbySearch;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        lastNearbySearch = option;
        if (listener != null) {
            listener.onGetPoiResult(new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND));
        }
        return true;
    }

    /** The request of the last searchNearby, or null before any. */
    public PoiNearbySearchOption getLastNearbySearch() {
        return lastNearbySearch;
    }

    public void destroy() {
        listener = null;
    }
}
