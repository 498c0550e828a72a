/*
 * Holds the ad container of AnalyzeResultAdapter's ad row; the adapter empties and refills
 * adContainer on every bind.
 */
package net.ui;

import android.view.View;
import android.view.ViewGroup;

import com.huge.file.manager.R;

class AnalyzeAdViewHolder extends ItemViewHolder {
    ViewGroup adContainer;
    final AnalyzeResultAdapter adapter;

    public AnalyzeAdViewHolder(AnalyzeResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        adContainer = itemView.findViewById(R.id.ad_layout);
    }
}
