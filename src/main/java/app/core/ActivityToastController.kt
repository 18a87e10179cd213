/*
 * Shows each text from the toast provider as a short toast while the activity's lifecycle scope
 * lives, cancelling the previous toast first so only the latest one stays on screen.
 */
package app.core

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityCallback
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.core.ToastProvider
import kotlinx.coroutines.launch

internal class ActivityToastController(
    private val toastProvider: ToastProvider,
) : ActivityCallback {

    private var toast: Toast? = null

    override fun onActivityCreated(activity: MainActivity) {
        activity.lifecycleScope.launch {
            toastProvider.toasts.collect { text ->
                toast?.cancel()
                // The text is resolved against the activity.
                toast = Toast.makeText(activity, text.getFinalText(activity), Toast.LENGTH_SHORT).also { it.show() }
            }
        }
    }
}
