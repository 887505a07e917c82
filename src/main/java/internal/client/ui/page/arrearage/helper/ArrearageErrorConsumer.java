/*
 * Handles a failed arrears query: it closes the shared wait dialog, then shows the error's message
 * on the loader's screen.
 */
package internal.client.ui.page.arrearage.helper;

import android.widget.Toast;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The arrears query failed (no network, ...): the wait dialog closes and the reason shows.
 */
public class ArrearageErrorConsumer implements Consumer<Throwable> {

    public final ArrearagePayLoader loader;

    public ArrearageErrorConsumer(ArrearagePayLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The dialog is closed first so it does not outlive the failed request.
        AppUtils.dismissProgressDialog();
        Toast.makeText(loader.context, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
