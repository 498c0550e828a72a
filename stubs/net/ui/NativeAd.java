// Stand-in for the ad network's native ad request; no network is reached.
package net.ui;

import android.view.ViewGroup;

public class NativeAd {
    final String placementId;
    final ViewGroup parent;
    final NativeAdViewBinder binder;
    final boolean showBackground;
    final int width;
    final int height;

    NativeAd(AdRequestBuilder builder) {
        placementId = builder.placementId;
        parent = builder.parent;
        binder = builder.binder;
        showBackground = builder.showBackground;
        width = builder.width;
        height = builder.height;
    }
}
