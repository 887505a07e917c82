/*
 * Shows the same error toast as FooterOrderErrorHandler; its constructor only accepts the offline
 * footer.
 */
package modules.parking.ui.arrearage;

/**
 * Tells the user the order report of an offline payment failed.
 */
public class OfflineFooterErrorHandler extends FooterOrderErrorHandler {

    public OfflineFooterErrorHandler(ArrearageOfflineFooterView footer) {
        super(footer);
    }
}
