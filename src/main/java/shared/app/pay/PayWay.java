/*
 * Plain holder for one pay way row; its fields are public and are filled by the screens that build
 * the list.
 */
package shared.app.pay;

import android.graphics.drawable.Drawable;

/**
 * One row of the pay way list: the pay type, its name and icon.
 */
public class PayWay {

    public PayType payType;
    /** The pay type under the name the self-pay screen sets. */
    public PayType type;
    public String name;
    public Drawable icon;
}
