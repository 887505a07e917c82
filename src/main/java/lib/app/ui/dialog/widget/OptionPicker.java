package lib.app.ui.dialog.widget;

/**
 * Option picker slot of the bank card verification screen; the screen picks the card validity
 * with a DateTimePickerView, so nothing is kept here.
 */
public class OptionPicker {
}
