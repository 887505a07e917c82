/*
 * Mutable holder for one search history row, filled and read field by field.
 */
package d.j.a.j;

/** One row of the search history list (a stored search, or the trailing clear row). */
public class HistoryItem {
    public String keyword;
    public boolean isParking;
    public String parkingId;
    public String parkId;
}
