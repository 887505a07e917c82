/*
 * Gives the keyboard adapter's key listener a name under BaseKeyBoard, adding no methods of its
 * own.
 */
package common.app.ui.wallet.keyboard;

import d.j.m.m7.n6.KeyboardAdapter;

/**
 * Key listener of the IdentityKeyBoard as the find-password screen declares it.
 */
public interface BaseKeyBoard {

    interface OnKeyClickListener extends KeyboardAdapter.OnKeyClickListener {
    }
}
