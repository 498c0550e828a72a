// Stand-in for the ad network's loaded ad data: made from the request, with no network content.
package net.ui;

public class AdInfo {
    /**
     * The only data kept; bindAd writes it into the title view.
     */
    final String placementId;

    AdInfo(NativeAd ad) {
        placementId = ad.placementId;
    }
}
