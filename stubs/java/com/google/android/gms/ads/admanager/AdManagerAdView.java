// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the banner view. Loads never fill it, so it
// stays an empty container (a FrameLayout, so it measures to nothing where it wraps its content).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends FrameLayout {

    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    /**
     * The first size set, or null before any is set.
     */
    @Nullable
    public AdSize getAdSize() {
        return adSizes.length == 0 ? null : adSizes[0];
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdManagerAdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
