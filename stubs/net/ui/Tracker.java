// Stand-in for the analytics tracker: pending events are only logged.
package net.ui;

import android.util.Log;

public class Tracker {
    private static final Tracker instance = new Tracker();

    public static Tracker getInstance() {
        return instance;
    }

    public void sendPending() {
        Log.i("Tracker", "sendPending");
    }
}
