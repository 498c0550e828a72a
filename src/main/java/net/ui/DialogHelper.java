/*
 * Shows and removes a single indeterminate progress dialog, which is found again by a fixed
 * fragment tag.
 */
package net.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * The progress dialog shown while the explorer saves.
 */
public final class DialogHelper {
    private static final String TAG = "progress";

    static void show(FragmentManager manager) {
        new ProgressFragment().show(manager, TAG);
    }

    static void dismiss(FragmentManager manager) {
        // Looked up by tag rather than kept in a field, so dismiss still works after the fragment
        // has been re-created; if none is found there is nothing to do.
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(TAG);
        if (dialog != null) {
            // Allows dismissing after the activity has saved its state, without throwing.
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Public and static so the framework can re-create it after a configuration change, building
     * its dialog again through onCreateDialog.
     */
    public static class ProgressFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(ResourceStrings.SAVE_MESSAGE);
            dialog.setIndeterminate(true);
            return dialog;
        }
    }
}
