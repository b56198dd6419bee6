// Stand-in for the Amazon DTB ads SDK, which no registry here serves: a bid request. There is no bidder to ask, so
// every load fails at once with NO_FILL; the app then makes its plain ad request as it does on any
// failed bid.
package com.amazon.device.ads;

public class DTBAdRequest {

    private DTBAdSize[] sizes = new DTBAdSize[0];

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No bidder is reachable here"));
    }
}
