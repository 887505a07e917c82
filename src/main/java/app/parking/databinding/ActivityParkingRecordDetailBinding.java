/*
 * Binds activity_parking_record_detail by passing the component and root straight to
 * ParkingRecordDetailBinding, adding nothing of its own.
 */
package app.parking.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_parking_record_detail, as the mapper names it.
 */
public class ActivityParkingRecordDetailBinding extends ParkingRecordDetailBinding {

    public ActivityParkingRecordDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
