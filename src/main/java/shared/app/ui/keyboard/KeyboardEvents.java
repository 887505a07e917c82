/*
 * Adds nothing to KeyboardAdapter.KeyClickListener; it only gives it another name.
 */
package shared.app.ui.keyboard;

import core.app.ui.adapter.KeyboardAdapter;

/** The number keyboard's key listener under the name the SMS screens use. */
public interface KeyboardEvents {
    interface OnKeyClickListener extends KeyboardAdapter.KeyClickListener {
    }
}
