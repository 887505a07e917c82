/*
 * Declares Listener, a marker that extends KeyboardAdapter.OnKeyClickListener and adds no methods.
 */
package lib.app.ui.wallet.adapter;

import d.j.m.m7.n6.KeyboardAdapter;

/**
 * Key listener of the IdentityKeyBoard as the bank-card verification form declares it.
 */
public interface IdentityKeyboardListener {

    interface Listener extends KeyboardAdapter.OnKeyClickListener {
    }
}
