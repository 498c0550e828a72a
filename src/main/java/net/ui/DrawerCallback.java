package net.ui;

import android.support.v4.widget.DrawerLayout;

public interface DrawerCallback extends DrawerLayout.DrawerListener {
}
