/** Stand-in for the AMap search SDK's PoiResult (the search service cannot be had here): one page of places. */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * The places of one page of a search, and the query it answers.
 */
public class PoiResult {

    private final ArrayList<PoiItem> pois;

    private final PoiSearch.Query query;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }
}
