/*
 * Holds one arrears lookup's screen context and the query service. The result and error consumers
 * both read it.
 */
package internal.client.ui.page.arrearage.helper;

import android.content.Context;

import internal.core.data.api.car.ArrearageQueryService;

/**
 * One run of the home page's arrears entry: the screen it runs on and the service it asks.
 */
public class ArrearagePayLoader {

    public final Context context;
    /**
     * A new service instance is made for each loader.
     */
    public final ArrearageQueryService service = new ArrearageQueryService();

    public ArrearagePayLoader(Context context) {
        this.context = context;
    }
}
