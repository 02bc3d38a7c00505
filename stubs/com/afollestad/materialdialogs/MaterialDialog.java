// Stand-in for material-dialogs' MaterialDialog: the served library (0.9.6.0) is built on the old
// support library, which this AndroidX build does not carry. A platform alert dialog whose
// positive button hands itself to a callback.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class MaterialDialog extends AlertDialog {
    /**
     * Built straight from a Context here; the library's dialog comes from MaterialDialog.Builder.
     */
    public MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }
}
