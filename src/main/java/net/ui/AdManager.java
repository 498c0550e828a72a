/*
 * Builds native ad requests that all use one fixed set of view ids, and hands them to AdLoader. A
 * single lazily created instance holds an enabled flag, which only attach checks. Each build
 * method creates an AdRequestBuilder on the application context, with an optional parent view
 * group and a NativeAdViewBinder that maps the ad's icon, title, body, call-to-action, image,
 * choices and privacy parts to ids in the given layout. The load and show methods each choose a
 * build method and then call one AdLoader entry point: loadAd, loadForView or preload.
 */
package net.ui;

import android.view.ViewGroup;

import com.huge.file.manager.R;

import app.core.DocumentsApp;
import guide.panel.switches.view.SwitchPanel;

public class AdManager {
    /**
     * Set on the first getInstance call and never cleared afterwards.
     */
    private static AdManager instance;
    /**
     * Read only by attach and changed by setEnabled; the build, load and show methods ignore it.
     */
    boolean enabled = true;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * When needInflate is false the parent is replaced with null before building, so the request
     * carries no parent view group. loadAd relies on this by always passing false. The other
     * setters are fixed, so only placementId, layoutId and the parent vary between calls.
     */
    public NativeAd buildAd(ViewGroup rootView, String placementId, int layoutId, boolean needInflate) {
        if (!needInflate) {
            rootView = null;
        }
        return new AdRequestBuilder(DocumentsApp.getAppContext(), placementId)
                .setParent(rootView)
                .setViewBinder(new NativeAdViewBinder(DocumentsApp.getAppContext())
                        .setLayoutId(layoutId)
                        .setIconViewId(R.id.ad_icon_view)
                        .setTitleViewId(R.id.ad_title_text)
                        .setBodyViewId(R.id.ad_body_text)
                        .setCallToActionViewId(R.id.ad_call_to_action_text)
                        .setImagePanelId(R.id.ad_image_panel)
                        .setImageViewId(R.id.ad_image_view)
                        .setChoicesPanelId(R.id.ad_choices_panel)
                        .setPrivacyViewId(R.id.ad_privacy_view)
                        .setMopubPrivacyViewId(R.id.ad_mopub_privacy_view))
                .build();
    }

    /**
     * Same id mapping as buildAd, but it also turns the background off and forwards width and
     * height to setSize unchanged; for example, 300 and 250 reach the request as 300 and 250.
     */
    public NativeAd buildSizedAd(ViewGroup rootView, String placementId, int layoutId, int width, int height, boolean needInflate) {
        if (!needInflate) {
            rootView = null;
        }
        return new AdRequestBuilder(DocumentsApp.getAppContext(), placementId)
                .setParent(rootView)
                .setShowBackground(false)
                .setViewBinder(new NativeAdViewBinder(DocumentsApp.getAppContext())
                        .setLayoutId(layoutId)
                        .setIconViewId(R.id.ad_icon_view)
                        .setTitleViewId(R.id.ad_title_text)
                        .setBodyViewId(R.id.ad_body_text)
                        .setCallToActionViewId(R.id.ad_call_to_action_text)
                        .setImagePanelId(R.id.ad_image_panel)
                        .setImageViewId(R.id.ad_image_view)
                        .setChoicesPanelId(R.id.ad_choices_panel)
                        .setPrivacyViewId(R.id.ad_privacy_view)
                        .setMopubPrivacyViewId(R.id.ad_mopub_privacy_view))
                .setSize(width, height)
                .build();
    }

    /**
     * Differs from buildAd only by setShowBackground(false). AnalyzeResultAdapter calls it with
     * needInflate true so that the ad container stays as the parent.
     */
    public NativeAd buildAdNoBackground(ViewGroup rootView, String placementId, int layoutId, boolean needInflate) {
        if (!needInflate) {
            rootView = null;
        }
        return new AdRequestBuilder(DocumentsApp.getAppContext(), placementId)
                .setParent(rootView)
                .setShowBackground(false)
                .setViewBinder(new NativeAdViewBinder(DocumentsApp.getAppContext())
                        .setLayoutId(layoutId)
                        .setIconViewId(R.id.ad_icon_view)
                        .setTitleViewId(R.id.ad_title_text)
                        .setBodyViewId(R.id.ad_body_text)
                        .setCallToActionViewId(R.id.ad_call_to_action_text)
                        .setImagePanelId(R.id.ad_image_panel)
                        .setImageViewId(R.id.ad_image_view)
                        .setChoicesPanelId(R.id.ad_choices_panel)
                        .setPrivacyViewId(R.id.ad_privacy_view)
                        .setMopubPrivacyViewId(R.id.ad_mopub_privacy_view))
                .build();
    }

    /**
     * Builds with no parent at all and goes through AdLoader.loadAd rather than loadForView,
     * passing the callback along.
     */
    public void loadAd(String placement, int layoutId, AdCallback<AdInfo> callback) {
        NativeAd ad = buildAd(null, placement, layoutId, false);
        AdLoader.getInstance(DocumentsApp.getAppContext()).loadAd(DocumentsApp.getAppContext(), ad, callback);
    }

    /**
     * Goes through loadForView; the parent is kept only when needInflate is true.
     */
    public void loadSizedAd(String placement, ViewGroup parent, int layoutId, int width, int height, AdCallback<AdInfo> callback, boolean needInflate) {
        NativeAd ad = buildSizedAd(parent, placement, layoutId, width, height, needInflate);
        AdLoader.getInstance(DocumentsApp.getAppContext()).loadForView(DocumentsApp.getAppContext(), ad, callback);
    }

    /**
     * Builds the same sized request as loadSizedAd, but only preloads it, with no callback.
     */
    public void showSizedAd(String placement, ViewGroup parent, int layoutId, int width, int height, boolean needInflate) {
        NativeAd ad = buildSizedAd(parent, placement, layoutId, width, height, needInflate);
        AdLoader.getInstance(DocumentsApp.getAppContext()).preload(ad);
    }

    /**
     * Unsized counterpart of loadSizedAd: it builds with buildAd on the container and then calls
     * loadForView.
     */
    public void loadAdIntoView(String placement, ViewGroup container, int layoutId, AdCallback<AdInfo> callback, boolean needInflate) {
        NativeAd ad = buildAd(container, placement, layoutId, needInflate);
        AdLoader.getInstance(DocumentsApp.getAppContext()).loadForView(DocumentsApp.getAppContext(), ad, callback);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Shows the ad over the panel while ads are enabled.
     */
    public void attach(SwitchPanel panel) {
        if (enabled) {
            // getInstance receives the panel itself here, while every other method passes the
            // application context.
            AdLoader.getInstance(panel).show(panel);
        }
    }
}
