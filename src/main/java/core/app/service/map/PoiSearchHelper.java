/*
 * Wraps one asynchronous nearby search of the AMap POI service, building a fresh query, circular
 * bound and listener binding on each call.
 */
package core.app.service.map;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * Searches the AMap POI service.
 */
public class PoiSearchHelper {

    /**
     * Places matching keyword / type in the city, within radius metres of center (sorted by
     * distance when asked), page pageNum of pageSize; the answer comes to listener.
     */
    public void searchNearby(String keyword, String type, String city, int pageNum, int pageSize, LatLonPoint center,
                             int radius, boolean distanceSort, boolean cityLimit, PoiSearch.OnPoiSearchListener listener,
                             Context context) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, type, city);
        query.setPageNum(pageNum);
        query.setPageSize(pageSize);
        // With cityLimit true, only results inside city are kept.
        query.setCityLimit(cityLimit);
        PoiSearch search = new PoiSearch(context, query);
        search.setBound(new PoiSearch.SearchBound(center, radius, distanceSort));
        search.setOnPoiSearchListener(listener);
        // Returns at once; the helper keeps no reference to the search, so results and errors
        // arrive only through listener.
        search.searchPOIAsyn();
    }
}
