/*
 * Callback for a tap on a row of the home menu list, given the row's position.
 */
package internal.client.ui.adapter;

/**
 * Told when a row of the home menu list is tapped, with its position in the menu.
 */
public interface OnMenuItemClickListener {

    void onItemClick(int position);
}
