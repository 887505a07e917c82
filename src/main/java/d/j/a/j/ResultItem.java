/*
 * Mutable holder for one search result row, filled field by field; the coordinates place the
 * entry, and parkType with the flags describe its kind.
 */
package d.j.a.j;

/** One row of the search results: a park from the server or a place from the POI search. */
public class ResultItem {
    public String name;
    public String subtitle;
    public double latitude;
    public double longitude;
    public String parkId;
    public String parkingId;
    public int parkType;
    public boolean hasMonthService;
    public boolean isRoadPark;
    public boolean isPark;
}
