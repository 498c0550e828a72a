/*
 * Shows a storage analysis in a list built in code. The adapter gets the ad once AdManager loads
 * it, and the category summary once a background task has walked the selected storage's folder.
 * Taps on the adapter's rows come back through onItemClick, which opens the store page, a send
 * chooser or the app settings by row type.
 */
package net.ui;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huge.file.manager.R;

import java.io.File;

import app.core.FileApp;
import app.data.storage.model.FileRecord;

/**
 * The analyzer: what the selected storage holds per category, an ad, and rate, transfer and app
 * rows.
 */
public class AnalyzeFragment extends Fragment implements ItemClickListener {
    AnalyzeResultAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getActivity());
        // An id lets the list save and restore its own state, such as the scroll position, when it
        // is re-created.
        list.setId(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AnalyzeResultAdapter(getActivity());
        adapter.setClickListener(this);
        list.setAdapter(adapter);
        // The ad and the summary arrive independently and in either order; each only updates the
        // adapter.
        AdManager.getInstance().loadAd(AdPlacement.ANALYZE_RESULT, R.layout.item_ad_recents_layout, new AdCallback<AdInfo>() {
            @Override
            public void onAdLoaded(AdInfo ad) {
                adapter.setAdInfo(ad);
            }
        });
        // Read on the main thread; the background task uses only its path and its capacity.
        final FileRecord storage = FileApp.getStorageManager(getActivity()).getSelected();
        new AsyncTask<Void, Void, AnalyzeSummary>() {
            @Override
            protected AnalyzeSummary doInBackground(Void... params) {
                return new AnalyzeSummary(new File(storage.relativePath), storage.totalBytes);
            }

            @Override
            protected void onPostExecute(AnalyzeSummary summary) {
                adapter.setSummary(summary);
            }
        }.execute();
        return list;
    }

    @Override
    public void onItemClick(ViewHolder holder, View view) {
        Intent intent;
        if (holder instanceof RateViewHolder) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
        } else if (holder instanceof TransferViewHolder) {
            intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("*/*"), getString(R.string.file_transfer));
        } else {
            // Any other holder, which is the app row, opens the system's list of installed apps.
            intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles the intent, such as when there is no store app;
            // it is logged instead of crashing.
            ErrorLogger.log(e);
        }
    }
}
