/*
 * RxJava error consumer for the order report request. It shows a short toast with a message
 * derived from the throwable, using the footer's context, and leaves the footer's texts unchanged.
 */
package modules.parking.ui.arrearage;

import android.widget.Toast;

import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;

/**
 * Tells the user the order report failed; the footer keeps what it shows.
 */
public class FooterOrderErrorHandler implements Consumer<Throwable> {

    /**
     * Used only for its context; nothing is written to it.
     */
    public final ArrearageDetailFooterView footer;

    public FooterOrderErrorHandler(ArrearageDetailFooterView footer) {
        this.footer = footer;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Toast.makeText(footer.getContext(), ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
