/*
 * Single-method callback that hands one recognized value back as a string.
 */
package app.main.base.callback;

/**
 * Result of a recognition step (e.g. the number read from a bank card photo).
 */
public interface ResultListener {
    void onResult(String result);
}
