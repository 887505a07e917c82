/** Stand-in for the AMap search SDK's ServiceSettings (the search service cannot be had here): the privacy consent it needs. */
package com.amap.api.services.core;

import android.content.Context;

/**
 * Keeps whether the privacy terms were shown and agreed to; searches answer only after both.
 */
public final class ServiceSettings {

    static boolean privacyShown, privacyAgreed;

    private ServiceSettings() {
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
