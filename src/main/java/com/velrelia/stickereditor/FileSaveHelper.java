/*
 * Creates an image entry for a display name on a background thread and reports the outcome back on
 * the main thread. save stores the callback and runs saveFile on a single-thread executor.
 * saveFile picks a storage path by API level, then postResult pushes a SaveResult into LiveData
 * that the activity observes, and onSaveResult forwards it to the callback. On Android 10 and
 * later the entry starts out pending, and finishPending later clears that flag using the last
 * result held in the LiveData. The executor is shut down when the activity is destroyed.
 */
package com.velrelia.stickereditor;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.velrelia.emojieditor.CrashReporter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileSaveHelper implements LifecycleObserver {

    /**
     * Called on the main thread with either success, a uri and a null message, or failure, the
     * exception's message and a null uri.
     */
    public interface SaveResultCallback {
        void onResult(boolean success, String message, Uri uri);
    }

    /**
     * Kept in a field so that one observer instance is registered with the LiveData for the
     * helper's whole life.
     */
    private final Observer<SaveResult> resultObserver = this::onSaveResult;

    private final ContentResolver resolver;
    private final ExecutorService executor;
    private final MutableLiveData<SaveResult> resultLiveData;
    private final Context context;
    private SaveResultCallback resultCallback;

    /**
     * Takes the activity's content resolver, context and lifecycle, so result delivery and
     * executor shutdown are both tied to that activity.
     */
    public FileSaveHelper(AppCompatActivity activity) {
        resolver = activity.getContentResolver();
        executor = Executors.newSingleThreadExecutor();
        resultLiveData = new MutableLiveData<>();
        context = activity;
        observe(activity);
    }

    /**
     * LiveData hands results to the observer only while the owner is at least started, and
     * registering this object with the lifecycle makes release run on ON_DESTROY.
     */
    private void observe(LifecycleOwner lifecycleOwner) {
        resultLiveData.observe(lifecycleOwner, resultObserver);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * On Android 10 and later this uses the primary external volume and also marks the row
     * IS_PENDING=1 in the caller's values, which stays set until finishPending clears it. The lint
     * suppression covers the API 29 constants, which are reached only behind
     * requiresScopedStorage.
     */
    @SuppressLint("InlinedApi")
    private Uri getMediaUri(ContentValues values) {
        Uri uri;
        if (requiresScopedStorage()) {
            uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        } else {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        return uri;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private Uri saveToExternalStorage(final Context context, String name) throws IOException {
        File pictures = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File theFile = new File(pictures, name);
        //noinspection ResultOfMethodCallIgnored
        pictures.mkdirs();

        FileOutputStream outputStream = new FileOutputStream(theFile);
        outputStream.close();

        // The scan callback only logs the path and content uri; that uri is not the one this
        // method returns.
        MediaScannerConnection.scanFile(context, new String[]{theFile.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        CrashReporter.logMessage("ExternalStorage: Scanned " + path + ":");
                        CrashReporter.logMessage("ExternalStorage: -> uri=" + uri);
                    }
                });
        return Uri.fromFile(theFile);
    }

    /**
     * Inserts a row with the given values and opens then closes a stream on the new uri; any
     * exception propagates to saveFile's catch.
     */
    private Uri insertMediaUri(ContentValues values, Uri collection) throws IOException {
        // Add an entry and get the URI
        Uri uri = resolver.insert(collection, values);
        CrashReporter.logMessage("Attempting to open output stream to " + uri);
        OutputStream outputStream = resolver.openOutputStream(uri);
        outputStream.close();
        return uri;
    }

    public static boolean requiresScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Runs on the executor thread. By API level, 23 takes the file path, 26 inserts into
     * EXTERNAL_CONTENT_URI with no pending flag, and 30 inserts into the primary volume with
     * IS_PENDING=1.
     */
    private void saveFile(String displayName) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);

            Uri uri;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uri = saveToExternalStorage(this.context, displayName);
            } else {
                Uri mediaUri = getMediaUri(values);
                uri = insertMediaUri(values, mediaUri);
            }

            // The same ContentValues object travels with the result so that clearPendingFlag can
            // reuse it.
            postResult(true, null, uri, values);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(e);
            // Any exception becomes a failed result that carries only its message.
            postResult(false, e.getMessage(), null, null);
        }
    }

    /**
     * Runs on the main thread, and a null callback drops the result. Because save overwrites the
     * callback, each result goes to whichever callback was set last.
     */
    private void onSaveResult(SaveResult result) {
        if (resultCallback != null) {
            resultCallback.onResult(result.success, result.errorMessage, result.uri);
        }
    }

    /**
     * Reads the newest result in the LiveData, rewrites its values to hold only IS_PENDING=0 and
     * updates that uri. It expects a successful save's result to be in place, since it uses that
     * result's values and uri directly.
     */
    private void clearPendingFlag(ContentResolver resolver) {
        SaveResult result = this.resultLiveData.getValue();
        if (result != null) {
            result.values.clear();
            result.values.put(MediaStore.Images.Media.IS_PENDING, 0);
            // Now that we're finished, release the "pending" status, and allow other apps to view
            // the image.
            resolver.update(result.uri, result.values, null, null);
        }
    }

    /**
     * postValue is needed because this runs on the executor thread; if several values are posted
     * before the main thread runs, LiveData delivers only the latest.
     */
    private void postResult(boolean success, String errorMessage, Uri uri, ContentValues values) {
        this.resultLiveData.postValue(new SaveResult(success, uri, errorMessage, values));
    }

    /**
     * Carries one save outcome from the executor to the observer; on failure both uri and values
     * are null.
     */
    private static class SaveResult {
        public boolean success = false;
        public Uri uri = null;
        public String errorMessage = null;
        public ContentValues values = null;

        public SaveResult(boolean success, Uri uri, String errorMessage, ContentValues values) {
            this.success = success;
            this.uri = uri;
            this.errorMessage = errorMessage;
            this.values = values;
        }
    }

    /**
     * Each call replaces the callback and queues one saveFile task, and the single-thread executor
     * runs these saves one at a time in call order.
     */
    public void save(String displayName, SaveResultCallback callback) {
        this.resultCallback = callback;
        executor.submit(() -> saveFile(displayName));
    }

    /**
     * shutdownNow interrupts a running save and drops queued ones, and the executor rejects any
     * later submission.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /**
     * Does nothing below Android 10; otherwise it queues clearPendingFlag behind any saves still
     * waiting on the same executor.
     */
    @SuppressLint("InlinedApi")
    public void finishPending(ContentResolver resolver) {
        if (requiresScopedStorage()) {
            executor.submit(() -> clearPendingFlag(resolver));
        }
    }
}
