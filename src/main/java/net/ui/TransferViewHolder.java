/*
 * Holder for the file-transfer row of AnalyzeResultAdapter: finds the icon, title and description
 * that the adapter fills on bind, and sends try-button taps through TransferClickListener. It uses
 * the same ids as the app-manager row, because both inflate app_item_result_layout.
 */
package net.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huge.file.manager.R;

public class TransferViewHolder extends ItemViewHolder {
    ImageView icon;
    TextView title;
    TextView desc;
    final AnalyzeResultAdapter adapter;
    private TextView tryButton;

    public TransferViewHolder(AnalyzeResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = itemView.findViewById(R.id.iv_icon);
        title = itemView.findViewById(R.id.tv_title);
        desc = itemView.findViewById(R.id.tv_desc);
        tryButton = itemView.findViewById(R.id.tv_try);
        tryButton.setOnClickListener(new TransferClickListener(this,adapter));
    }
}
