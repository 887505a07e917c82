/*
 * Passing a string here sends it back to the calling page.
 */
package com.rallenex.jsbridge;

/**
 * Answers one call of a page to a bridge handler.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
