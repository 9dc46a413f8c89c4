// Stand-in for Google Mobile Ads, which no registry here serves: it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's height in dp; the banner takes the width that its container gives it. */
public class AdSize {
    final int height;

    AdSize(int height) {
        this.height = height;
    }

    /** The height is 15% of the screen's, kept between 50 and 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int screenHeight = context.getResources().getConfiguration().screenHeightDp;
        return new AdSize(Math.max(50, Math.min(90, screenHeight * 15 / 100)));
    }
}
