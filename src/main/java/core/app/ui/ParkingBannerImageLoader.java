/*
 * Reuses the home banner image loader for a parking's picture banner and adds no behaviour of its
 * own.
 */
package core.app.ui;

import android.app.Activity;

import internal.client.ui.home.BannerImageLoader;

/** Loads a shared parking's pictures into its banner (the home banners' loader). */
public class ParkingBannerImageLoader extends BannerImageLoader {

    public ParkingBannerImageLoader(Activity activity) {
        super(null);
    }
}
