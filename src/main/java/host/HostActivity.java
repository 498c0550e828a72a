/*
 * A base activity that keeps its state object across configuration changes and rebuilds the
 * options menu when that state changes. It also gives hosted screens helpers for toasts, snackbars
 * and asking the home screen to refresh.
 */
package host;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.fie.mag.activity.BaseActivity;

import net.ui.HomeFragment;

public abstract class HostActivity extends BaseActivity {
    private State state = new State();

    /** A re-created activity (rotation) goes on with the state, and so the folders, of the one before it. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so any getState call made during it already returns the
        // retained object.
        if (getLastCustomNonConfigurationInstance() != null) {
            state = (State) getLastCustomNonConfigurationInstance();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The next instance receives this through getLastCustomNonConfigurationInstance in its
        // onCreate.
        return state;
    }

    @Override
    public State getState() {
        return state;
    }

    public void onStateChanged() {
        // The menu is prepared again from the current state on its next display.
        invalidateOptionsMenu();
    }

    /** Tells the home screen that something changed at path; false when there is no home to tell. */
    public boolean notifyChanged(String path) {
        HomeFragment home = HomeFragment.findFragment(getFragmentManager());
        if (home == null) {
            return false;
        }
        home.scheduleRefresh();
        return true;
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(String title, int duration, String action, View.OnClickListener listener) {
        // Anchored to the activity's content view; the listener runs when the action is tapped.
        Snackbar.make(findViewById(android.R.id.content), title, duration).setAction(action, listener).show();
    }
}
