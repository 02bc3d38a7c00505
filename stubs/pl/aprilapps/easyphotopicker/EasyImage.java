// Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry here serves: the same
// calls, done with the platform's own pick and capture intents. A picked image is copied to a file
// in the app's cache; a photo is taken into a cache file shared through the app's FileProvider
// (authority <package>.easyphotopicker.fileprovider). The caller's type comes back with the files.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Each open call saves the caller's type, and the camera call also its target file path, in
 * private shared preferences, so handleActivityResult can read them back after the launched
 * activity returns. Request codes 0x7701 to 0x7703 map in order to GALLERY, DOCUMENTS and CAMERA,
 * and any other code is ignored. A result other than OK deletes any camera file and reports a
 * cancel, and a failed copy reports an error.
 */
public class EasyImage {
    private static final int REQUEST_GALLERY = 0x7701;
    private static final int REQUEST_DOCUMENTS = 0x7702;
    private static final int REQUEST_CAMERA = 0x7703;

    public enum ImageSource { GALLERY, DOCUMENTS, CAMERA }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    public static void openGallery(Activity activity, int type) {
        start(activity, new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY, type);
    }

    public static void openDocuments(Activity activity, int type) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        start(activity, intent, REQUEST_DOCUMENTS, type);
    }

    public static void openCamera(Activity activity, int type) {
        File photo = new File(folder(activity), System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".easyphotopicker.fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        prefs(activity).edit().putString("photo", photo.getAbsolutePath()).apply();
        start(activity, intent, REQUEST_CAMERA, type);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode < REQUEST_GALLERY || requestCode > REQUEST_CAMERA) return;
        ImageSource source = ImageSource.values()[requestCode - REQUEST_GALLERY];
        int type = prefs(activity).getInt("type", 0);
        File photo = source == ImageSource.CAMERA ? new File(prefs(activity).getString("photo", "")) : null;
        if (resultCode != Activity.RESULT_OK) {
            if (photo != null) photo.delete();
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File file = photo != null ? photo : copy(activity, data.getData());
            callbacks.onImagesPicked(Collections.singletonList(file), source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    private static void start(Activity activity, Intent intent, int requestCode, int type) {
        prefs(activity).edit().putInt("type", type).apply();
        activity.startActivityForResult(intent, requestCode);
    }

    private static File copy(Context context, Uri uri) throws Exception {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(folder(context), System.currentTimeMillis() + "." + (extension != null ? extension : "jpg"));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    private static File folder(Context context) {
        File folder = new File(context.getCacheDir(), "EasyImage");
        folder.mkdirs();
        return folder;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pl.aprilapps.easyphotopicker", Context.MODE_PRIVATE);
    }
}
