/*
 * Opens a chooser for an e-mail to the support address, prefilled with the app version and device
 * details. It reads screen size from the default display and the version name from the package
 * manager, and gives up after logging if the package lookup fails.
 */
package com.velrelia.emojieditor;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;


class FeedbackEmailClickListener implements View.OnClickListener {
    final ShareActivitySingle activity;

    FeedbackEmailClickListener ( ShareActivitySingle activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v ) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        PackageManager manager = activity.getApplicationContext().getPackageManager();
        PackageInfo info = null;
        try {
            // Looks up this app's own package; on NameNotFoundException the click ends with no
            // e-mail composed.
            info = manager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            CrashReporter.logException(e);
            e.printStackTrace();
            return;
        }

        String version = info.versionName;

        Intent email = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser toward apps that handle e-mail messages.
        email.setType("message/rfc822");

        email.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getResources().getString(R.string.support_email)});
        // The version is appended straight after the app name with no separator, so a versionName
        // of 2.1 gives the name immediately followed by 2.1.
        email.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + version);
        // Device type, Android API level and screen height each start a new line; screen width and
        // the optional-text label follow on the height line, and a final newline ends the body.
        email.putExtra(Intent.EXTRA_TEXT, "\n" + activity.getString(R.string.deviceType) + ShareActivitySingle.getDeviceInfo() +
                "\n" + activity.getString(R.string.androidVersion) + Build.VERSION.SDK_INT +
                "\n" + activity.getString(R.string.screenHeight) + height + "" +
                activity.getString(R.string.screenWidth) + width + "" +
                activity.getString(R.string.optionalText) + "\n");

        activity.startActivity(Intent.createChooser(email, "Send Email"));
    }
}
