/*
 * Reports a click on an inner item together with its row's position and its own.
 */
package net.ui;

import android.view.View;

interface ChildClickListener {
    void onChildClick(ViewHolder holder, View view, int parentPosition, int childPosition);
}
