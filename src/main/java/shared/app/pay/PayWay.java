package shared.app.pay;

import android.graphics.drawable.Drawable;

/**
 * One row of the pay way list: the pay type, its name and icon.
 */
public class PayWay {

    public PayType payType;
    public String name;
    public Drawable icon;
}
