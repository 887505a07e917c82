package lib.app.ui.dialog;

/**
 * Data slot of the bank card verification screen's pickers; the screen fills its pickers itself,
 * so nothing is kept here.
 */
public class DataHelper {
}
