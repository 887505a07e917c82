/*
 * Plain holder for one history row; clearAll marks the row that clears everything rather than a
 * search.
 */
package app.main.base.model;

/**
 * A row of the reservation search history: the name searched and the parking's ids; the last row
 * is the clear-all row.
 */
public class SearchHistoryItem {
    public String searchName;
    public String parkingId;
    public String parkId;
    public boolean clearAll;
}
