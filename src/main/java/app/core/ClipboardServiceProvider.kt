/*
 * Gives the clipboard manager lazily: it is looked up from the application on first access and
 * then reused.
 */
package app.core

import android.content.ClipboardManager
import android.content.Context
import android.app.Application
import kotlinx.coroutines.runBlocking

public class ClipboardServiceProvider(
    public val application: Application,
) {
    public val clipboardManager: Lazy<ClipboardManager> = lazy {
        runBlocking {
            application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
    }
}
