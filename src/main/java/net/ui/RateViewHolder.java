/*
 * Holder for the rating row: keeps the title view, which AnalyzeResultAdapter fills with the app
 * name and the rate text, and routes rate-button taps through RateClickListener.
 */
package net.ui;

import android.view.View;
import android.widget.TextView;

import com.huge.file.manager.R;

class RateViewHolder extends ItemViewHolder {
    private TextView rateButton;
    TextView title;
    final AnalyzeResultAdapter adapter;

    public RateViewHolder(AnalyzeResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = itemView.findViewById(R.id.tv_title);
        rateButton = itemView.findViewById(R.id.tv_rate);

        rateButton.setOnClickListener(new RateClickListener(this,adapter));

    }
}
