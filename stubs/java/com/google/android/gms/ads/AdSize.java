// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad's width and height in dp. Only fixed
// sizes can be made here, so none is fluid.
package com.google.android.gms.ads;

public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFluid() {
        return false;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
