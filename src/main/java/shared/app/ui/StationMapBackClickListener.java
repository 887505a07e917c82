/*
 * Title-bar back handler of the charging station map; everything comes from BackClickListener, and
 * the constructor only restricts the activity type.
 */
package shared.app.ui;

import app.parking.ui.BackClickListener;
import com.zaltelin.ui.ChargingStationMapActivity;

/**
 * Title back of the charging map: closes it.
 */
public class StationMapBackClickListener extends BackClickListener {

    public StationMapBackClickListener(ChargingStationMapActivity activity) {
        super(activity);
    }
}
