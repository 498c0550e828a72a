/*
 * Holds the pie chart and six size labels of AnalyzeResultAdapter's header row. Each view is
 * looked up once here, and the adapter sets chart data and formatted sizes on every bind.
 */
package net.ui;

import android.view.View;
import android.widget.TextView;

import com.huge.file.manager.R;

import widget.chart.PieChartView;

class SizeHeaderViewHolder extends ItemViewHolder {
    PieChartView chart;
    TextView pictureSize,audioSize,videoSize,documentSize,appSize,otherSize;

    final AnalyzeResultAdapter adapter;

    public SizeHeaderViewHolder(AnalyzeResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        chart = itemView.findViewById(R.id.cp);
        pictureSize = itemView.findViewById(R.id.tv_picture_size);
        audioSize = itemView.findViewById(R.id.tv_audio_size);
        videoSize = itemView.findViewById(R.id.tv_video_size);
        documentSize = itemView.findViewById(R.id.tv_document_size);
        appSize = itemView.findViewById(R.id.tv_app_size);
        otherSize = itemView.findViewById(R.id.tv_other_size);

    }
}
