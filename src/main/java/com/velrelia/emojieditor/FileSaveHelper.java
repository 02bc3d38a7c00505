/*
 * Creates an empty image entry in shared storage on a background thread and reports the outcome on
 * the main thread. saveImage stores the listener and queues writeImage on a single-thread
 * executor. writeImage picks a route by SDK level and posts a SaveResult to resultLiveData, whose
 * activity-scoped observer passes it to deliverResult. On Android Q and later the entry starts out
 * pending, and publishPending must be called afterwards to clear that flag.
 */
package com.velrelia.emojieditor;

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
     * Callback for results from saving images.
     */
    public interface SaveCallback {
        /**
         * Called with the result of a save attempt.
         *
         * @param uri The content URI associated with the newly-created file.
         */
        public void onResult(boolean success,String message, Uri uri);
    }

    /**
     * One save outcome handed from the worker thread to the main thread; uri and values are both
     * null for a failure, and values is kept for reuse by finishPending.
     */
    private static class SaveResult {
        public boolean success;
        public Uri uri;
        public String message;
        public ContentValues values;

        public SaveResult(boolean success,Uri uri,String message, ContentValues values) {
            this.success = success;
            this.uri = uri;
            this.message = message;
            this.values = values;
        }
    }

    private final Context context;
    private final ContentResolver resolver;
    private final ExecutorService executor;
    private final MutableLiveData<SaveResult> resultLiveData;

    /**
     * Overwritten by each saveImage call, so every result goes to the listener set most recently.
     */
    private SaveCallback listener;

    private final Observer<SaveResult> resultObserver = result -> deliverResult(result);

    /**
     * Call on the main thread, because LiveData.observe rejects other threads.
     */
    public FileSaveHelper(AppCompatActivity activity) {
        this.resolver = activity.getContentResolver();
        this.executor = Executors.newSingleThreadExecutor();
        this.resultLiveData = new MutableLiveData<>();

        this.context = activity;
        observeLifecycle(activity);
    }

    private void observeLifecycle(LifecycleOwner lifecycleOwner) {
        resultLiveData.observe(lifecycleOwner, resultObserver);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * Also mutates values: on Q and later it targets the primary external volume and sets
     * IS_PENDING to 1, hiding the entry until publishPending clears it. Earlier versions use the
     * default collection without the flag.
     */
    @SuppressLint("InlinedApi")
    private Uri resolveCollectionUri(ContentValues values) {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        if (isAndroidQOrLater()) {
            collection = MediaStore.Images.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL_PRIMARY);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }

        return collection;
    }

    /**
     * Route for API 23 and below: creates or truncates an empty file in public Pictures and asks
     * the media scanner to index it. The scan is asynchronous, so the Uri returns before the
     * callback logs.
     */
    private Uri saveToPublicFile(Context context, String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        File file = new File(dir, name);
        // mkdirs also returns false when the folder exists, so its result is ignored; a real
        // failure surfaces when the stream opens.
        dir.mkdirs();
        new FileOutputStream(file).close();
        MediaScannerConnection.scanFile(context,
                new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        CrashReporter.logMessage("ExternalStorage: Scanned " + path + ":");
                        CrashReporter.logMessage("ExternalStorage: -> uri=" + uri);
                    }
                });
        return Uri.fromFile(file);
    }

    private Uri insertMediaEntry(ContentValues values, Uri collection) throws IOException {
        Uri uri = resolver.insert(collection, values);
        CrashReporter.logMessage("Attempting to open output stream to " + uri);
        // Opened and closed with nothing written, so the entry has zero bytes.
        OutputStream out = resolver
                .openOutputStream(uri);
        out.close();

        return uri;
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private void writeImage(String name) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);

            Uri uri;

            // Worked cases: API 23 takes the file route, API 26 inserts without a pending flag,
            // and API 30 inserts with IS_PENDING set to 1.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uri = saveToPublicFile(context, name);
            } else {
                uri = insertMediaEntry(values, resolveCollectionUri(values));
            }
            postResult(true, null, uri, values);
        } catch (Exception e) {
            e.printStackTrace();
           CrashReporter.logException(e);
            postResult(false, e.getMessage(),null, null);
        }
    }

    /**
     * Runs on the main thread; a result that arrives while no listener is set is dropped.
     */
    private void deliverResult(SaveResult result) {
        if (listener != null) {
            listener.onResult(result.success,result.message, result.uri);
        }
    }

    /**
     * Acts on whatever result LiveData holds now, not on a particular save. Clearing values first
     * makes the update change only IS_PENDING, not DISPLAY_NAME.
     */
    private void finishPending(ContentResolver resolver) {
        SaveResult result = resultLiveData.getValue();

        // A failed save has no entry to publish: its result carries no uri and no values.
        if (result != null && result.success) {
            result.values.clear();
            result.values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(result.uri, result.values, null, null);
        }
    }

    private void postResult(boolean success, String message , Uri uri, ContentValues values) {
        // postValue is needed off the main thread; if several posts arrive before the main thread
        // handles them, only the last reaches the observer.
        resultLiveData.postValue(new SaveResult(success, uri,message ,values));
    }

    /**
     * Creates an image entry with the given name in the background and reports the result to the listener.
     *
     * @param listener the callback to receive save results.
     */
    public void saveImage( String name, SaveCallback listener) {
        this.listener = listener;
        executor.submit(() -> {
            writeImage(name);
        });
    }

    /**
     * Stops the background executor when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        if (executor != null) {
            // Interrupts a running task and drops queued ones, including a queued publishPending;
            // later submits throw RejectedExecutionException.
            executor.shutdownNow();
        }
    }

    /**
     * Clears the pending state of the last saved entry (Android Q and later).
     */
    @SuppressLint("InlinedApi")
    public void publishPending(ContentResolver resolver) {
        // Earlier versions never set IS_PENDING, so there is nothing to clear.
        if (isAndroidQOrLater()) {
            executor.submit(() -> {
                finishPending(resolver);
            });
        }
    }

}
