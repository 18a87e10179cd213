package app.mvi

import android.view.View

/**
 * Told when a screen, and then its content, has been drawn, for startup metrics.
 */
interface MviLifecycleListener {
    fun onScreenDrawn(view: View, screenName: String)
    fun onComponentDrawn(view: View, componentName: String)
}
