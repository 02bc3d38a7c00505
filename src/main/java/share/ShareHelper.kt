/*
 * Builds ACTION_SEND intents. An image intent carries the Uri as EXTRA_STREAM with a read grant
 * and goes to one package by name or through a chooser; a text intent carries the store-page
 * string. A file Uri is first turned into a content Uri through FileProvider under AUTHORITY, and
 * other schemes pass unchanged.
 */
package share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.velrelia.emojieditor.R
import java.io.File

/**
 * Shares a saved image to Facebook, Instagram, WhatsApp or any app that takes one, and the app's
 * store page to any app. A file Uri is handed on through the app's FileProvider.
 */
class ShareHelper(private val activity: Activity) {

    fun shareFacebook(uri: Uri) = shareTo(uri, "com.facebook.katana")

    fun shareInstagram(uri: Uri) = shareTo(uri, "com.instagram.android")

    fun shareWhatsapp(uri: Uri) = shareTo(uri, "com.whatsapp")

    fun shareMore(uri: Uri) {
        activity.startActivity(Intent.createChooser(imageIntent(uri), activity.getString(R.string.share_image)))
    }

    fun shareAny() {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.playstore_url))
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)))
    }

    /**
     * If the package isn't installed, startActivity throws ActivityNotFoundException, which is
     * shown as a long toast instead.
     */
    private fun shareTo(uri: Uri, packageName: String) {
        try {
            activity.startActivity(imageIntent(uri).setPackage(packageName))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_LONG).show()
        }
    }

    private fun imageIntent(uri: Uri): Intent {
        val stream = if (uri.scheme == ContentResolver.SCHEME_FILE)
            FileProvider.getUriForFile(activity, AUTHORITY, File(uri.path!!)) else uri
        // The read grant lets the receiving app open a content Uri it would otherwise have no
        // permission for.
        return Intent(Intent.ACTION_SEND).setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, stream)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    companion object {
        /**
         * getUriForFile throws IllegalArgumentException unless this matches a FileProvider
         * authority declared in the manifest.
         */
        const val AUTHORITY = "com.velrelia.emojieditor.easyphotopicker.fileprovider"
    }
}
