// Stand-in for the Amazon DTB ads SDK, which no registry here serves: the outcome of a bid request.
package com.amazon.device.ads;

public interface DTBAdCallback {

    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
