package com.velrelia.emojieditor;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.PermissionToken;
import com.uxcam.UXCam;
import com.velrelia.emojieditor.room.DrawableAssetDatabase;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * The launcher screen: two buttons to pick or take a photo, and a drawer with the app's other
 * screens.
 */
public class MainActivity extends AppCompatActivity {
    DrawerLayout drawerLayout;
    FirebaseAnalytics analytics;
    DrawableAssetDatabase assetDatabase;
    AlertDialog consentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The listener looks its view up when it is made, so it comes after setContentView.
        drawerLayout.addDrawerListener(new DrawerVisibilityListener(this));
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The version name is read once, when the screen is created, and handed to the listener.
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this, versionName()));
        Button openPhoto = findViewById(R.id.btn_open_photo);
        openPhoto.setOnClickListener(new OpenPhotoClickListener(this, openPhoto));
        Button takePhoto = findViewById(R.id.btn_take_photo);
        takePhoto.setOnClickListener(new TakePhotoClickListener(this, takePhoto));
        // The button listeners read analytics, and it is assigned only after they are set. Clicks
        // are only delivered once onCreate returns, so it is set in time.
        analytics = FirebaseAnalytics.getInstance(this);
        assetDatabase = DrawableAssetDatabase.getInstance(this);
        UXCam.addVerificationListener(new UxCamVerificationListener(this));
        // This runs on every creation, so consent is checked again after each recreate; false
        // marks a request that the user did not ask for.
        requestConsent(false);
        // AsyncTask.execute runs InitTask on AsyncTask's shared serial executor, off the main
        // thread.
        AsyncTask.execute(new InitTask(this));
    }

    /** Picked and captured images come back here, and EasyImage hands them to EasyImageCallback. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to EasyImage, whatever its request code.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new EasyImageCallback(this));
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Asks the consent SDK for the ads-consent status; userAsked marks a request from the drawer. */
    void requestConsent(boolean userAsked) {
        // The publisher id goes in a one-element array. The listener keeps userAsked so it can
        // tell the two kinds of caller apart.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(
                new String[]{getString(R.string.admob_publisher_id)}, new ConsentUpdateListener(this, userAsked));
    }

    /** The ads-consent dialog: its two buttons record personalised or non-personalised ads. */
    void showSupportDialog() {
        // The view is inflated with no parent, so the layout params of its root are not applied
        // here.
        View view = getLayoutInflater().inflate(R.layout.dialog_consent, null);
        view.findViewById(R.id.btn_consent_personalized).setOnClickListener(new ConsentPersonalizedClickListener(this));
        view.findViewById(R.id.btn_consent_non_personalized).setOnClickListener(new ConsentNonPersonalizedClickListener(this));
        // The field holds only the latest dialog; another call replaces the reference.
        consentDialog = new AlertDialog.Builder(this).setMessage(R.string.consent_message).setView(view).show();
    }

    void showPermissionRationale(PermissionToken token, @StringRes int message) {
        // The retry, cancel and dismiss handlers all share the one token of this permission
        // request.
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(R.string.retry, new PermissionRetryListener(this, token))
                .setNegativeButton(android.R.string.cancel, new PermissionCancelListener(this, token))
                .setOnDismissListener(new PermissionDismissListener(this, token))
                .show();
    }

    void showDeniedPermissionDialog(@StringRes int message) {
        // The OK button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.button_ok, null).show();
    }

    static String getDeviceName() {
        // The manufacturer and model are joined with one space, e.g. "M" and "X1" give "M X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Called on the main thread before the free sticker's thumbnail loads; the dialog needs nothing set up first. */
    void prepareStickerDialog() {
    }

    /** Start-up work off the main thread: the push token, and one locked sticker given for free. */
    static class InitTask implements Runnable {
        final MainActivity mainActivity;

        InitTask(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void run() {
            // The token result arrives later through FcmTokenListener. The sticker loader then
            // runs at once on this same background thread.
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new FcmTokenListener(this));
            new DatabaseStickerLoader(this).run();
        }
    }
}
