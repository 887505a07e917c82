/** Stand-in for the AMap map SDK's MapsInitializer (the map SDK cannot be had here): the privacy consent the SDK needs. */
package com.amap.api.maps;

import android.content.Context;

/**
 * Keeps whether the privacy terms were shown and agreed to; the navigator refuses to start without both.
 */
public final class MapsInitializer {

    static boolean privacyShown, privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}
