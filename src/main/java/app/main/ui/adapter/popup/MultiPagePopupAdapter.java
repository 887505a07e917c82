package app.main.ui.adapter.popup;

/**
 * Popup content of several pages.
 */
public interface MultiPagePopupAdapter extends PopupAdapter {
}
