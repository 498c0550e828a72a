/*
 * Click callback for rows that need no position, such as the home header.
 */
package net.ui;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(ViewHolder holder, View view);
}
