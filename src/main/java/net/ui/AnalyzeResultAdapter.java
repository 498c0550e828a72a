/*
 * Drives a RecyclerView of analysis results: an optional size-summary header, an optional ad row,
 * then rate, transfer and app-manager rows. Both setters for summary and ad info trigger a full
 * refresh, and getItemCount and getItemViewType derive the row layout from which of the two is
 * present. onCreateViewHolder maps view types 0 to 4 to the matching holders and onBindViewHolder
 * fills them. Taps in the holders come back through clickListener.
 */
package net.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huge.file.manager.R;

public class AnalyzeResultAdapter extends BaseRecyclerAdapter {

    private Context mContext;
    private AnalyzeSummary mSummary;
    private AdInfo mAdInfo;
    /**
     * Animator for the ad row currently bound; it is kept so that the next ad bind can cancel it
     * before starting another.
     */
    private ShimmerAnimator lightAnimator;
    /**
     * Six colors in the order picture, audio, video, document, app, other, given to the chart as
     * its palette on each header bind.
     */
    private int[] mColors;

    /**
     * Read by the row click listeners at tap time, so setting it after rows are bound still takes
     * effect. While it is null, taps do nothing.
     */
    ItemClickListener clickListener;


    public AnalyzeResultAdapter(Context context) {
        super();
        mContext = context;
        mColors = new int[]{
                ContextCompat.getColor(context, R.color.circle_picture_color),
                ContextCompat.getColor(context, R.color.circle_audio_color),
                ContextCompat.getColor(context, R.color.circle_video_color),
                ContextCompat.getColor(context, R.color.circle_document_color),
                ContextCompat.getColor(context, R.color.circle_app_color),
                ContextCompat.getColor(context, R.color.circle_other_color)
        };
    }

    /**
     * Both this setter and setSummary refresh every row, because going from null to non-null or
     * back shifts the positions of all later rows by one.
     */
    public void setAdInfo(AdInfo adInfo) {
        mAdInfo = adInfo;
        notifyDataSetChanged();
    }

    public void setSummary(AnalyzeSummary summary) {
        mSummary = summary;
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Three fixed rows (rate, transfer, app), plus one for a summary and one for an ad. For
     * example, a summary with no ad gives 4, and both present gives 5.
     */
    @Override
    public int getItemCount() {
        if (mSummary == null) {
            if (mAdInfo == null) {
                return 3;
            } else {
                return 4;
            }
        } else {
            if (mAdInfo == null) {
                return 4;
            } else {
                return 5;
            }
        }
    }

    /**
     * Types are 0 size header, 1 ad, 2 rate, 3 transfer, 4 app. Rows keep that order and absent
     * ones are skipped, so which of the summary and the ad exist sets every later offset. For
     * example, with no summary and an ad, positions 0 to 3 map to 1, 2, 3, 4. Any position past
     * the last listed one maps to 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (mSummary == null) {
            if (mAdInfo == null) {
                if (position == 0) {
                    return 2;
                } else if (position == 1) {
                    return 3;
                } else {
                    return 4;
                }
            } else {
                if (position == 0) {
                    return 1;
                } else if (position == 1) {
                    return 2;
                } else if (position == 2) {
                    return 3;
                } else {
                    return 4;
                }
            }
        } else {
            if (mAdInfo == null) {
                if (position == 0) {
                    return 0;
                } else if (position == 1) {
                    return 2;
                } else if (position == 2) {
                    return 3;
                } else {
                    return 4;
                }
            } else {
                if (position == 0) {
                    return 0;
                } else if (position == 1) {
                    return 1;
                } else if (position == 2) {
                    return 2;
                } else if (position == 3) {
                    return 3;
                } else {
                    return 4;
                }
            }
        }
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // Each branch test recomputes getItemViewType; the casts rely on onCreateViewHolder having
        // built the matching holder for that same type.
        if (getItemViewType(position) == 0) {
            SizeHeaderViewHolder sizeHolder = (SizeHeaderViewHolder) holder;
            // The chart is configured only when segments exist, but the six size labels below are
            // always set. They need mSummary to be non-null, which type 0 only occurs with.
            if (mSummary.getSegments() != null) {
                sizeHolder.chart.setTitleTextSize(16.0F);
                sizeHolder.chart.setTitleTextColor(ContextCompat.getColor(mContext,
                        R.color.home_card_title_color));
                sizeHolder.chart.setStrokeWidth(10);
                sizeHolder.chart.setColors(mColors);
                sizeHolder.chart.setPlaceholderColor(ContextCompat.getColor(mContext,
                        R.color.circle_pre_color));
                sizeHolder.chart.setData(mSummary.getSegments(), mSummary.getTotal());
            }
            sizeHolder.pictureSize.setText(SizeFormatter.format(mSummary.getPictureSize()));
            sizeHolder.audioSize.setText(SizeFormatter.format(mSummary.getAudioSize()));
            sizeHolder.videoSize.setText(SizeFormatter.format(mSummary.getVideoSize()));
            sizeHolder.documentSize.setText(SizeFormatter.format(mSummary.getDocumentSize()));
            sizeHolder.appSize.setText(SizeFormatter.format(mSummary.getAppSize()));
            sizeHolder.otherSize.setText(SizeFormatter.format(mSummary.getOtherSize()));
        } else if (getItemViewType(position) == 1) {
            AnalyzeAdViewHolder adHolder = (AnalyzeAdViewHolder) holder;
            // Clearing first keeps a recycled container from stacking the new ad view on top of
            // the previous one.
            adHolder.adContainer.removeAllViews();

            // Binds the stored mAdInfo through the no-background request with needInflate true, so
            // the ad container is the request's parent.
            AdLoader.bindAd(mContext, mAdInfo, AdManager.getInstance().buildAdNoBackground(adHolder.adContainer, AdPlacement.ANALYZE_RESULT, R.layout.item_ad_recents_layout, true));
            // Each bind stops the previous animator and starts a new one. The ad layout must
            // contain R.id.light.
            if (lightAnimator != null) {
                lightAnimator.cancel();
            }
            lightAnimator = new ShimmerAnimator(adHolder.adContainer.findViewById(R.id.light));
            lightAnimator.start();
        } else if (getItemViewType(position) == 2) {
            RateViewHolder rateHolder = (RateViewHolder) holder;
            // The app name and the rate title are joined directly, with no separator added.
            rateHolder.title.setText(mContext.getString(R.string.app_name) + mContext.getString(R.string.rate_title));
        } else if (getItemViewType(position) == 3) {
            TransferViewHolder transferViewHolder = (TransferViewHolder) holder;
            transferViewHolder.icon.setImageResource(R.drawable.transfer_icon_result);
            transferViewHolder.title.setText(mContext.getString(R.string.file_transfer));
            transferViewHolder.desc.setText(mContext.getString(R.string.transfer_desc));
        } else {
            // Reached for type 4; getItemViewType produces no value above 4, so the cast holds.
            AppResultViewHolder appResultViewHolder = (AppResultViewHolder) holder;
            appResultViewHolder.icon.setImageResource(R.drawable.app_icon_result);
            appResultViewHolder.title.setText(mContext.getString(R.string.app_manager));
            appResultViewHolder.desc.setText(mContext.getString(R.string.app_desc));
        }
    }




    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType outside 0 to 3 produces the app-manager holder, which matches
        // getItemViewType's fallback to 4.
        ItemViewHolder viewHolder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.app_header_analyze_result_layout,parent,false);
            viewHolder = new SizeHeaderViewHolder(this, v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_analyze_result_ad_layout, parent, false);
            viewHolder = new AnalyzeAdViewHolder(this, v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_rate_layout, parent, false);
            viewHolder = new RateViewHolder(this, v);
        }else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_result_layout,parent,false);
            viewHolder = new TransferViewHolder(this,v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.app_item_result_layout,parent,false);
            viewHolder = new AppResultViewHolder(this,v);
        }
        return viewHolder;
    }
}
