// Stand-in for the Amazon DTB ads SDK, which no registry here serves: a won bid. No bid is ever won here.
package com.amazon.device.ads;

public class DTBAdResponse {

    private DTBAdResponse() {
    }
}
