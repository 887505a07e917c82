package app.main.ui.view.refresh;

/**
 * Holder of a list screen's refresh state. The car parking records screen keeps a field of this
 * type but drives its refresh layout itself.
 */
public class RefreshHelper {
}
