/*
 * Lets the owner set hasMore after each page; the superclass's isLastPage is derived from it every
 * time the item count is asked for.
 */
package app.main.ui.adapter;

import android.content.Context;

import core.parking.ui.adapter.RecordAdapter;

/**
 * A car's parking records, rows as RecordAdapter's; hasMore: a next page exists, so the closing
 * "没有更多了" row waits.
 */
public class ParkingRecordAdapter extends RecordAdapter {

    public boolean hasMore;

    public ParkingRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Synced here because RecyclerView asks for the count before it lays out rows, so the end
        // row always follows the current hasMore.
        isLastPage = !hasMore;
        return super.getItemCount();
    }
}
