package app.main.ui.adapter.popup;

/**
 * Told about a PopupView's pages.
 */
public interface PageCallback {
}
