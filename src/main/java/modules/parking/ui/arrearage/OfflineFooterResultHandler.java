/*
 * Same result handling as FooterOrderResultHandler, restricted to the offline footer; setPayRecord
 * is inherited unchanged.
 */
package modules.parking.ui.arrearage;

/**
 * Puts the payment record of the order report into the offline footer.
 */
public class OfflineFooterResultHandler extends FooterOrderResultHandler {

    public OfflineFooterResultHandler(ArrearageOfflineFooterView footer) {
        super(footer);
    }
}
