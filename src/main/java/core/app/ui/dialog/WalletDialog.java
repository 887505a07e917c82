package core.app.ui.dialog;

/** The card-check screen's dialog slot; its notices go through AppUtils' dialogs. */
public class WalletDialog {
}
