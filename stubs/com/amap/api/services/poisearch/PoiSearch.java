/**
 * Stand-in for the AMap POI search service (a map web service that cannot be had here). The
 * service's places are the ones a test or the start command puts in with addPlace; a search
 * filters them by keyword (in title, address or type), type, city and bound, sorts by distance
 * in a bound search, pages them and answers asynchronously on the main thread with code 1000, or
 * 1902 (AMap's privacy error) before the privacy consent.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A POI search by query (searchPOIAsyn) or by id (searchPOIIdAsyn).
 */
public class PoiSearch {

    private static final List<PoiItem> PLACES = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Query query;

    private SearchBound bound;

    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    /** Puts a place into the service's data. */
    public static synchronized void addPlace(PoiItem item) {
        PLACES.add(item);
    }

    public static synchronized void clearPlaces() {
        PLACES.clear();
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final int code = ServiceSettings.isPrivacyAgreed() ? 1000 : 1902;
        final PoiResult result = code == 1000 ? new PoiResult(query, search()) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }

    public void searchPOIIdAsyn(String poiId) {
        final int code = ServiceSettings.isPrivacyAgreed() ? 1000 : 1902;
        PoiItem found = null;
        synchronized (PoiSearch.class) {
            for (PoiItem item : PLACES) {
                if (code == 1000 && item.getPoiId().equals(poiId)) {
                    found = item;
                }
            }
        }
        final PoiItem item = found;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiItemSearched(item, code);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> matches = new ArrayList<>();
        synchronized (PoiSearch.class) {
            for (PoiItem item : PLACES) {
                if (!TextUtils.isEmpty(query.keyword) && !contains(item.getTitle(), query.keyword)
                        && !contains(item.getSnippet(), query.keyword) && !contains(item.getTypeDes(), query.keyword)) {
                    continue;
                }
                if (!TextUtils.isEmpty(query.type) && !contains(query.type, item.getTypeDes())) {
                    continue;
                }
                if (query.cityLimit && !TextUtils.isEmpty(query.city) && !query.city.equals(item.getCityCode())
                        && !query.city.equals(item.getCityName())) {
                    continue;
                }
                if (bound != null) {
                    int distance = (int) distance(bound.center, item.getLatLonPoint());
                    if (distance > bound.radius) {
                        continue;
                    }
                    item.setDistance(distance);
                }
                matches.add(item);
            }
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(matches, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int from = Math.min(matches.size(), query.pageNum * query.pageSize);
        return new ArrayList<>(matches.subList(from, Math.min(matches.size(), from + query.pageSize)));
    }

    private static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /** Metres between two points (haversine). */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** What to look for: keyword, type and city; page size (default 20) and page number (from 0). */
    public static class Query {

        final String keyword, type, city;

        int pageSize = 20, pageNum;

        boolean cityLimit, requireSubPois;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public Query(String keyword, String type) {
            this(keyword, type, null);
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        /**
         * Only stored; results never carry sub-places, unlike the service, which returns child
         * POIs when they are asked for.
         */
        public void requireSubPois(boolean requireSubPois) {
            this.requireSubPois = requireSubPois;
        }
    }

    /** A circle around a centre (radius in metres), results sorted by distance when asked. */
    public static class SearchBound {

        final LatLonPoint center;

        final int radius;

        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = isDistanceSort;
        }

        public SearchBound(LatLonPoint center, int radius) {
            this(center, radius, true);
        }
    }
}
