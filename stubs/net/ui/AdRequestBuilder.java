// Stand-in for the ad network's request builder.
package net.ui;

import android.content.Context;
import android.view.ViewGroup;

public class AdRequestBuilder {
    final String placementId;
    ViewGroup parent;
    NativeAdViewBinder binder;

    /**
     * The context is ignored here.
     */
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

    /**
     * Dropped in this stub, unlike the ad network's builder, so it has no effect on the bound
     * view.
     */
    public AdRequestBuilder setShowBackground(boolean showBackground) {
        return this;
    }

    /**
     * Width and height are dropped, so the inflated layout keeps its own size.
     */
    public AdRequestBuilder setSize(int width, int height) {
        return this;
    }

    public NativeAd build() {
        return new NativeAd(this);
    }
}
