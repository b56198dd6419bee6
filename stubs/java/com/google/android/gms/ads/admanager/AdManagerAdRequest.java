// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad request. No request is sent, so the
// targeting and exclusions are not kept.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {

    private AdManagerAdRequest() {
    }

    public static class Builder {

        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public Builder addCategoryExclusion(String category) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
