/*
 * Base for popup menu handlers; subclasses supply onMenuItemClick.
 */
package net.ui;

import android.widget.PopupMenu;

public abstract class MenuCallback implements PopupMenu.OnMenuItemClickListener {
}
