/*
 * Plain mutable holder for one row of the pay way list; all fields start null and are assigned
 * directly.
 */
package lib.app.model;

import android.graphics.drawable.Drawable;

/**
 * A pay way offered on the reservation pay screen: channel, name and icon.
 */
public class PayWayItem {
    public PayChannel channel;
    public String name;
    public Drawable icon;
}
