// Stand-in for the ad network's request builder.
package net.ui;

import android.content.Context;
import android.view.ViewGroup;

public class AdRequestBuilder {
    final String placementId;
    ViewGroup parent;
    NativeAdViewBinder binder;
    boolean showBackground = true;
    int width;
    int height;

    public AdRequestBuilder(Context context, String placementId) {
        this.placementId = placementId;
    }

    public AdRequestBuilder setParent(ViewGroup parent) {
        this.parent = parent;
        return this;
    }

    public AdRequestBuilder setViewBinder(NativeAdViewBinder binder) {
        this.binder = binder;
        return this;
    }

    public AdRequestBuilder setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
        return this;
    }

    public AdRequestBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public NativeAd build() {
        return new NativeAd(this);
    }
}
