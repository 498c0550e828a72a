/*
 * Concrete holder that adds nothing to ViewHolder; HomeAdapter's rows extend it.
 */
package net.ui;

import android.view.View;

public class ItemViewHolder extends ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
