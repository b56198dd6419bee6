// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the global entry point. There is no ad
// server, so the configuration is not used.
package com.google.android.gms.ads;

public final class MobileAds {

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
