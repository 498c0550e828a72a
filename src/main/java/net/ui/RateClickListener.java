/*
 * Forwards a rate-button tap to the adapter's clickListener with the rate holder and the tapped
 * view, and ignores the tap while no listener is set.
 */
package net.ui;

import android.view.View;

class RateClickListener implements View.OnClickListener {

    final AnalyzeResultAdapter adapter;
    final RateViewHolder holder;

    RateClickListener(RateViewHolder holder, AnalyzeResultAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.clickListener != null) {
            holder.adapter.clickListener.onItemClick(holder,v);
        }
    }
}
