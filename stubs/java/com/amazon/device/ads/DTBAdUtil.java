// Stand-in for the Amazon DTB ads SDK, which no registry here serves: turns a won bid into an ad request builder.
// A bid carries nothing here, so the builder starts empty.
package com.amazon.device.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class DTBAdUtil {

    private DTBAdUtil() {
    }

    public static AdManagerAdRequest.Builder createAdManagerAdRequestBuilder(DTBAdResponse response) {
        return new AdManagerAdRequest.Builder();
    }
}
