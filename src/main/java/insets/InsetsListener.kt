package insets

import android.view.View

/**
 * Receives a view's window insets and returns the insets to pass on to the views below it.
 */
fun interface InsetsListener {
    fun onApplyInsets(view: View, insets: ViewInsets): ViewInsets
}
