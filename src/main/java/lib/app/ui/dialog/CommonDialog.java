package lib.app.ui.dialog;

/**
 * Dialog slot of the bank card verification screen; that screen shows its tips through
 * LoginCountDialog, so nothing is kept here.
 */
public class CommonDialog {
}
