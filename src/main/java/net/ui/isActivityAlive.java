package net.ui;

import android.app.Activity;

final class isActivityAlive {
    static boolean isAlive(Activity activity) {
        return CommonUtils.isActivityAlive(activity);
    }
}
