// Stand-in for the ad network's native ad request; no network is reached.
package net.ui;

import android.view.ViewGroup;

public class NativeAd {
    final String placementId;
    final ViewGroup parent;
    final NativeAdViewBinder binder;

    /**
     * Copies only the placement id, parent and binder; the builder's size and background settings
     * are never kept.
     */
    NativeAd(AdRequestBuilder builder) {
        placementId = builder.placementId;
        parent = builder.parent;
        binder = builder.binder;
    }
}
