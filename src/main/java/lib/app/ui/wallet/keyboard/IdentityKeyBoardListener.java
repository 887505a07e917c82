/*
 * Declares OnKeyClickListener, a marker that extends KeyboardAdapter.OnKeyClickListener and adds
 * no methods.
 */
package lib.app.ui.wallet.keyboard;

import d.j.m.m7.n6.KeyboardAdapter;

/**
 * Key listener of the IdentityKeyBoard as the identity form declares it.
 */
public interface IdentityKeyBoardListener {

    interface OnKeyClickListener extends KeyboardAdapter.OnKeyClickListener {
    }
}
