/*
 * Click callback that also reports the row's index; HomeAdapter uses it for storage and section
 * rows.
 */
package net.ui;

import android.view.View;

interface PositionClickListener {
    void onItemClick(ViewHolder holder, View view, int position);
}
