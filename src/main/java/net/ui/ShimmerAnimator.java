package net.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Sweeps a view across its parent, over and over.
 */
class ShimmerAnimator {
    private final ObjectAnimator animator;

    ShimmerAnimator(View view) {
        animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -view.getResources().getDisplayMetrics().widthPixels,
                view.getResources().getDisplayMetrics().widthPixels);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    void start() {
        animator.start();
    }

    void cancel() {
        animator.cancel();
    }
}
