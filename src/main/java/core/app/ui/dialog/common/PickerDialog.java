package core.app.ui.dialog.common;

/** The card-check screen's picker slot; the validity date uses DateTimePickerView in a dialog. */
public class PickerDialog {
}
