/*
 * Lets Navigator reach a fragment manager without depending on a concrete screen class.
 */
package net.ui;

import android.app.FragmentManager;

/**
 * The screen a Navigator opens other screens from.
 */
interface NavigationHost {
    FragmentManager getFragmentManager();
}
