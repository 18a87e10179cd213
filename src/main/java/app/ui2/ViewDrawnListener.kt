package app.ui2

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs [onDrawn] once, when [view] is next drawn; then it stops listening.
 */
class ViewDrawnListener(private val view: View, private val onDrawn: () -> Unit) : ViewTreeObserver.OnDrawListener {
    private var done = false

    init {
        view.viewTreeObserver.addOnDrawListener(this)
    }

    override fun onDraw() {
        if (done) return
        done = true
        onDrawn()
        // Listeners cannot be removed while the tree is dispatching onDraw.
        view.post { view.viewTreeObserver.removeOnDrawListener(this) }
    }
}
