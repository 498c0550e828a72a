// Stand-in for the analytics event logger: events are only logged.
package net.ui;

import android.util.Log;

public class EventLogger {
    /**
     * Writes category:event to Log under the tag EventLogger, where HomeTest reads it back;
     * nothing is sent anywhere.
     */
    public static void logEvent(String category, String event) {
        Log.i("EventLogger", category + ":" + event);
    }
}
