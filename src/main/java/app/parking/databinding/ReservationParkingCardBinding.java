/*
 * Finds the parking card's eight views by id once and keeps them as final fields.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zaltelin.R;

/**
 * Binding of reservation_parking_card: the selected parking's name, address, distance, price or
 * status, and its navigate and reserve buttons.
 */
public class ReservationParkingCardBinding extends PlainBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This order sets each view's slot: index i maps to slot i + 1, so name_text goes to slot 1
     * and reserve_button to slot 8. Reordering it moves the slots that the constructor casts.
     */
    private static final int[] IDS = {R.id.name_text, R.id.address_text, R.id.distance_text, R.id.price_text,
            R.id.price_unit_text, R.id.status_text, R.id.navigate_button, R.id.reserve_button};

    static {
        for (int i = 0; i < IDS.length; i++) {
            sViewsWithIds.put(IDS[i], i + 1);
        }
    }

    public final TextView nameText, addressText, distanceText, priceText, priceUnitText, statusText;
    public final Button navigateButton, reserveButton;

    public ReservationParkingCardBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ReservationParkingCardBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root);
        // The casts follow the IDS order; a view of another type at one of these ids makes its
        // cast throw.
        nameText = (TextView) b[1];
        addressText = (TextView) b[2];
        distanceText = (TextView) b[3];
        priceText = (TextView) b[4];
        priceUnitText = (TextView) b[5];
        statusText = (TextView) b[6];
        navigateButton = (Button) b[7];
        reserveButton = (Button) b[8];
        ((View) b[0]).setTag(null);
        invalidateAll();
    }
}
