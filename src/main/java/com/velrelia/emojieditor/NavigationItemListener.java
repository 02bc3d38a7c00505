/*
 * Dispatches taps in the main navigation drawer. Every tap first unchecks the item and closes the
 * drawer, and then the item id picks an action. The photo, camera and thumbnail entries ask for
 * permissions through Dexter and leave the rest to PhotoPickPermissionListener,
 * CameraPermissionListener or GalleryPermissionListener. The other entries start consent, email,
 * store, license or share screens directly. The method returns true for every item, including
 * unknown ids.
 */
package com.velrelia.emojieditor;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.velrelia.stickereditor.LicenseActivity;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;
    /**
     * Version text appended to the subject line of the feedback email.
     */
    final String appVersion;

    NavigationItemListener(MainActivity activity, String appVersion) {
        this.activity = activity;
        this.appVersion = appVersion;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Unchecking leaves no drawer entry shown as selected after its action runs.
        menuItem.setChecked(false);
        activity.drawerLayout.closeDrawers();
        switch (menuItem.getItemId()) {
            case R.id.menu_gallery:
                // Only storage access is requested here, but through the multi-permission API with
                // a single entry, so PhotoPickPermissionListener receives the result as a report.
                Dexter.withActivity(activity)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).withListener(new PhotoPickPermissionListener(this)).check();
                break;
            case R.id.menu_camera:
                Intent callCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                PackageManager packageManager = activity.getPackageManager();
                // The camera path needs both an app that can handle image capture and a device
                // camera; otherwise a short toast appears and no permission is requested.
                if (callCameraIntent.resolveActivity(packageManager) != null && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    Dexter.withActivity(activity)
                            .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ).withListener(new CameraPermissionListener(this)).check();
                } else {
                    Toast.makeText(activity, R.string.no_camera, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.open_privacy_settings:
                activity.requestConsent(true);
                break;
            case R.id.send_feedback_to_us:

                // Screen size, device name and API level are gathered so that the feedback mail
                // body carries them; height and width are physical pixels of the default display.
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the chooser to apps that handle email.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getResources().getString(R.string.frendly_support_mail)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + " " + appVersion);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "\n Device :" + MainActivity.getDeviceName()
                        + "\n SystemVersion:" + Build.VERSION.SDK_INT
                        + "\n Display Height  :" + height + "px"
                        + "\n Display Width  :" + width + "px"
                        + "\n\n Please write your problem to us we will try our best to solve it .." + "\n");
                // Wrapping the intent in a chooser lets the user pick the mail app each time.
                activity.startActivity(Intent.createChooser(emailIntent, "Send Email"));
                break;
            case R.id.menu_browse_thumbnail:
                // Unlike the gallery entry, this uses the single-permission API, so
                // GalleryPermissionListener receives separate granted and denied callbacks.
                Dexter.withActivity(activity)
                        .withPermission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).withListener(new GalleryPermissionListener(this)).check();
                break;
            case R.id.menu_more_apps:
                String personName = activity.getResources().getString(R.string.more_apps_person_name);
                // The store app's market scheme is tried first; if no app handles it,
                // ActivityNotFoundException switches to the same publisher search on the store's
                // web page.
                try {
                    activity
                            .startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://search?q=pub:" + personName)));
                } catch (ActivityNotFoundException anfe) {
                    activity
                            .startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri
                                            .parse("https://play.google.com/store/apps/search?q=pub:" + personName)));
                }
                break;
            case R.id.menu_shop:
                Intent intent = new Intent(activity.getApplicationContext(), LicenseActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.menu_share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is the message body with the app's package name appended
                // directly; no separator is added here.
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_message_body) + activity.getApplicationContext().getPackageName());
                Intent chooser = Intent.createChooser(shareIntent, activity.getString(R.string.share_message_title) + activity.getResources().getString(R.string.app_name));
                activity.startActivity(chooser);
                break;
            case R.id.menu_more_rate:
                // Uses the same market-then-web fallback as the more-apps entry, this time
                // targeting this app's own details page by package name.
                try {
                    activity
                            .startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id=" + activity.getApplicationContext().getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity
                            .startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri
                                            .parse("http://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
                }
                break;
            case R.id.menu_rate_us:
                // Same as the rate entry above, except that the package name is read from the
                // activity instead of the application context; both return the same value.
                try {
                    activity
                            .startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("market://details?id=" + activity.getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity
                            .startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri
                                            .parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            // Reached by fall-through from the rate-us entry and by any unlisted id; in both cases
            // nothing further happens.
            default:
                break;
        }
        // Returning true reports every tap as handled, even for ids that have no case.
        return true;
    }
}
