/*
 * Platform progress dialog with one extra setter that passes a cancel listener to
 * setOnCancelListener.
 */
package net.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

class OperationProgressDialog extends ProgressDialog {
    OperationProgressDialog(Context context) {
        super(context);
    }

    void setCancelListener(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
    }
}
