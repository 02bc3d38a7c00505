package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import java.io.FileOutputStream;

/**
 * Saves what the editor shows as a JPEG file: drawn on the main thread with no item selected,
 * written on a worker thread, and the result given to the listener on the main thread.
 */
class SaveImageTask extends AsyncTask<Void, Void, Exception> {
    private final PhotoEditor editor;
    private final String imagePath;
    private final PhotoEditor.OnSaveListener onSaveListener;
    private Bitmap bitmap;

    SaveImageTask(PhotoEditor editor, String imagePath, PhotoEditor.OnSaveListener onSaveListener) {
        this.editor = editor;
        this.imagePath = imagePath;
        this.onSaveListener = onSaveListener;
    }

    @Override
    protected void onPreExecute() {
        editor.clearFocus();
        PhotoEditorView view = editor.photoEditorView;
        // The view must be laid out: a zero width or height makes createBitmap throw here, before
        // the listener hears anything.
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
    }

    @Override
    protected Exception doInBackground(Void... voids) {
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            // JPEG has no alpha channel, so any transparency is lost in the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return null;
        } catch (Exception e) {
            // The exception is returned, not thrown, so onPostExecute can report it on the main
            // thread.
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception exception) {
        if (exception == null) onSaveListener.onSuccess(imagePath);
        else onSaveListener.onFailure(exception);
    }
}
