package analytics

import android.content.Context
import com.amplitude.api.Amplitude

/**
 * Logs the screens the user views to the app's analytics client (Amplitude), as the gallery does.
 */
object Analytics {
    /**
     * The context is not read; the screen name becomes the event name as it stands.
     */
    fun logScreen(context: Context, screenName: String) {
        Amplitude.getInstance().logEvent(screenName)
    }
}
