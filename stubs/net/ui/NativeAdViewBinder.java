// Stand-in for the ad network's view binder: the layout an ad inflates and the ids it fills.
package net.ui;

import android.content.Context;

public class NativeAdViewBinder {
    int layoutId;
    int titleViewId;

    /**
     * The context is ignored.
     */
    public NativeAdViewBinder(Context context) {
    }

    public NativeAdViewBinder setLayoutId(int id) {
        layoutId = id;
        return this;
    }

    public NativeAdViewBinder setTitleViewId(int id) {
        titleViewId = id;
        return this;
    }

    /**
     * This setter and those below ignore their id, whereas the ad network's binder records it.
     * Only the layout and title ids reach AdLoader.bindAd, so body, icon, button, image and
     * privacy views stay unfilled.
     */
    public NativeAdViewBinder setBodyViewId(int id) {
        return this;
    }

    public NativeAdViewBinder setIconViewId(int id) {
        return this;
    }

    public NativeAdViewBinder setCallToActionViewId(int id) {
        return this;
    }

    public NativeAdViewBinder setImagePanelId(int id) {
        return this;
    }

    public NativeAdViewBinder setImageViewId(int id) {
        return this;
    }

    public NativeAdViewBinder setChoicesPanelId(int id) {
        return this;
    }

    public NativeAdViewBinder setPrivacyViewId(int id) {
        return this;
    }

    public NativeAdViewBinder setMopubPrivacyViewId(int id) {
        return this;
    }
}
