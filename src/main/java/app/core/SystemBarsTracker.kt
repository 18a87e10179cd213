/*
 * Installs an insets listener on the activity's root decor view and records whether the navigation
 * bar is visible. Only changes are acted on: each state listener hears every new value, including
 * the first one. The insets themselves are returned unchanged.
 */
package app.core

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.app.Activity

/**
 * Implementation of an observable pattern for tracking android navigation/status bar state.
 */
class SystemBarsTracker(activity: Activity) {

    /**
     * Stays null until the first insets dispatch, so the first report always counts as a change.
     */
    var wasVisible: Boolean? = null
        private set
    private val callbacks = mutableListOf<ActionCallback>()
    val stateListeners = mutableListOf<StateListener>()

    init {
        ViewCompat.setOnApplyWindowInsetsListener(
            /* view = */ activity.window.decorView.rootView,
            /* listener = */ OnApplyWindowInsetsListener { _, windowInsets ->
                val isVisible = windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
                if (wasVisible != isVisible) {
                    val previouslyVisible = wasVisible
                    wasVisible = isVisible

                    if (previouslyVisible != null && isVisible) {
                        if (callbacks.isNotEmpty()) {
                            callbacks.forEach(ActionCallback::run)
                            callbacks.clear()
                        }
                    }

                    // Listeners are called in the order they were added.
                    stateListeners.forEach { it.onStateChanged(isVisible) }
                }
                // The insets are returned as received, so they keep flowing to the child views.
                windowInsets
            }
        )
    }

    fun interface StateListener {
        fun onStateChanged(isVisible: Boolean)
    }

    fun interface ActionCallback {
        fun run()
    }
}
