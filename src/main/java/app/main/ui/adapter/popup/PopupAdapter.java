package app.main.ui.adapter.popup;

/**
 * The content of a PopupView.
 */
public interface PopupAdapter {
}
