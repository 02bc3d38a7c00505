/*
 * Base activity that adds a blocking progress dialog, messages shown as a snackbar or a toast, a
 * full-screen window helper and a permission-result hook. showProgress dismisses any earlier
 * dialog before making a new one, and onDestroy dismisses it as well. Results for
 * REQUEST_CODE_PERMISSIONS go to onPermissionResult with only the first permission and its grant
 * state. That hook is empty here, so it does nothing unless a subclass overrides it.
 */
package com.velrelia.emojieditor.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.velrelia.emojieditor.CrashReporter;

public class BaseActivity extends AppCompatActivity {

    public static final int REQUEST_CODE_PERMISSIONS = 52;

    /**
     * Holds the latest dialog and is not cleared after dismissal, so dismissProgress may be called
     * on a dialog that is already closed.
     */
    private ProgressDialog progressDialog;

    @UiThread
    public void showProgress(@NonNull String message) {
        dismissProgress();

        // A finishing activity gets no new dialog, though any old one has still been dismissed
        // above.
        if (isFinishing()) return;

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the back key does not close it; only dismissProgress does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @UiThread
    public void showMessage(@NonNull String message) {
        // The window's content root; if it is absent, the message falls back to a toast.
        View v = findViewById(android.R.id.content);

        if (v != null) {
            Snackbar.make(v, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }


    @UiThread
    public void dismissProgress() {
        // Any exception thrown while dismissing is sent to CrashReporter and not rethrown.
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }

    public void setFullScreen() {
        // requestWindowFeature must run before the content view is set, so this has to be called
        // early in setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS: {
                // an interrupted request delivers empty arrays
                if (grantResults.length > 0 && permissions.length > 0) {
                    // Only index 0 is forwarded. For example, permissions {CAMERA, STORAGE} with
                    // results {GRANTED, DENIED} lead to onPermissionResult(true, CAMERA).
                    onPermissionResult(
                            grantResults[0] == PackageManager.PERMISSION_GRANTED,
                            permissions[0]);
                }
            }
            break;
        }
    }

    public void onPermissionResult(boolean granted, String permission) {

    }
}
