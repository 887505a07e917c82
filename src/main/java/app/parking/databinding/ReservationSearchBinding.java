/*
 * Finds the reservation search screen's input, clear button, history list and result list once and
 * keeps them as final fields.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of activity_reservation_search: the input with its clear button, the history and the
 * results.
 */
public class ReservationSearchBinding extends PlainBinding {

    /**
     * Slots 1 to 4 map the ids below; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_input, 1);
        sViewsWithIds.put(R.id.clear_button, 2);
        sViewsWithIds.put(R.id.history_list_view, 3);
        sViewsWithIds.put(R.id.result_recycler_view, 4);
    }

    public final EditText searchInput;
    public final TextView clearButton;
    public final ListView historyListView;
    public final RecyclerView resultRecyclerView;

    public ReservationSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root and the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ReservationSearchBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root);
        // Each cast reads the slot its id was given above. A new view needs an id entry, a larger
        // slot count and a cast, all added together.
        searchInput = (EditText) b[1];
        clearButton = (TextView) b[2];
        historyListView = (ListView) b[3];
        resultRecyclerView = (RecyclerView) b[4];
        ((View) b[0]).setTag(null);
        invalidateAll();
    }
}
