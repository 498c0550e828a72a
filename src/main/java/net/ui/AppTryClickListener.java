/*
 * Forwards a try-button tap on an app-manager row to the adapter's clickListener, passing the
 * holder and the tapped view; the tap does nothing while no listener is set.
 */
package net.ui;

import android.view.View;

class AppTryClickListener implements View.OnClickListener {

    final AnalyzeResultAdapter adapter;
    final AppResultViewHolder holder;

    AppTryClickListener(AppResultViewHolder holder, AnalyzeResultAdapter adapter) {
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
