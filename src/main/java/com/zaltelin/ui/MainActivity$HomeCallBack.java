/*
 * Wraps a MainActivity passed in at construction and exposes it as the public final field this$0;
 * it declares no methods of its own.
 */
package com.zaltelin.ui;

import com.zaltelin.ui.preferences.HomeLayout;

/**
 * The main screen's callback on its home page: the home page reaches the activity through it
 * (this$0), e.g. to ask for the location permission from the nearby-parking list.
 */
public class MainActivity$HomeCallBack implements HomeLayout.HomeLayoutCallBack {

    public final MainActivity this$0;

    public MainActivity$HomeCallBack(MainActivity activity) {
        this.this$0 = activity;
    }
}
