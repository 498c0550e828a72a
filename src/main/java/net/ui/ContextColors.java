package net.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;

final class ContextColors {
    static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
