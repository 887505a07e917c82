package modules.app.ui.keyboard;

/** The number keyboard's key listener under the name the bank SMS screen uses. */
public interface KeyboardAdapter {
    interface OnKeyClickListener extends core.app.ui.adapter.KeyboardAdapter.KeyClickListener {
    }
}
