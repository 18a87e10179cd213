/*
 * Shows and hides the activity's global progress overlay. It tracks its own visibility flag, so a
 * repeated show or hide does nothing.
 */
package ui

import android.view.View
import android.app.Activity
import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.core.view.OverlayProgressView
import app.ui2.bindText

class OverlayController(private val activity: Activity) {
    private var overlayVisible = false

    fun showOverlay(title: Text?) {
        // A second show while visible keeps the first title, so hide must come before a new title
        // can appear.
        if (overlayVisible) return

        overlayVisible = true
        // The flag flips even when the view is missing.
        activity.findViewById<OverlayProgressView>(R.id.feed_global_progress_overlay)
            ?.apply {
                binding.messageText.bindText(title?.getFinalText(context))
                visibility = View.VISIBLE
            }
    }

    fun hideOverlay() {
        if (!overlayVisible) return

        overlayVisible = false
        activity.findViewById<OverlayProgressView>(R.id.feed_global_progress_overlay)
            ?.apply {
                binding.messageText.text = null
                visibility = View.GONE
            }
    }
}
