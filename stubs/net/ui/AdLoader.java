// Stand-in for the ad network's loader: every load answers at once with an AdInfo made from the
// request, and binding inflates the request's layout into its parent.
package net.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class AdLoader {
    private static AdLoader instance;

    /**
     * The context is ignored, and one shared instance is returned.
     */
    public static AdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    /**
     * Answers synchronously, before returning, with an AdInfo built from the request; unlike a
     * real network loader, nothing is fetched.
     */
    public void loadAd(Context context, NativeAd ad, AdCallback<AdInfo> callback) {
        if (callback != null) {
            callback.onAdLoaded(new AdInfo(ad));
        }
    }

    public void loadForView(Context context, NativeAd ad, AdCallback<AdInfo> callback) {
        AdInfo info = new AdInfo(ad);
        // A request without a parent is answered without inflating any view.
        if (ad.parent != null) {
            bindAd(context, info, ad);
        }
        if (callback != null) {
            callback.onAdLoaded(info);
        }
    }

    /**
     * Does nothing in this stub.
     */
    public void preload(NativeAd ad) {
    }

    /**
     * Shows only a toast reading "Ad" instead of a full-screen ad; SmallScreensTest checks for
     * that text.
     */
    public void show(Activity activity) {
        Toast.makeText(activity, "Ad", Toast.LENGTH_SHORT).show();
    }

    public static void bindAd(Context context, AdInfo info, NativeAd ad) {
        View view = LayoutInflater.from(context).inflate(ad.binder.layoutId, ad.parent, false);
        TextView title = view.findViewById(ad.binder.titleViewId);
        // Only the title view is filled, with the placement id; the other views keep their layout
        // defaults.
        if (title != null) {
            title.setText(info.placementId);
        }
        ad.parent.addView(view);
    }
}
