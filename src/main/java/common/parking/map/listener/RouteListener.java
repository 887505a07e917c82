/*
 * Adds to RouteMap the start-button handler, which takes the clicked View as an Android layout
 * onClick method must.
 */
package common.parking.map.listener;

import android.view.View;

import lib.app.base.map.RouteMap;

/**
 * A route map whose start button (onClick in its layout) starts the navigation.
 */
public interface RouteListener extends RouteMap {

    void onNaviClick(View view);
}
