// Stand-in for the ad network's load callback.
package net.ui;

public abstract class AdCallback<T> {
    public abstract void onAdLoaded(T ad);
}
