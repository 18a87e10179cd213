package app.ui2

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs [action] once, just before [view] is next drawn.
 */
class ViewPager2Observer(
    private val view: View,
    private val action: Runnable,
) : ViewTreeObserver.OnPreDrawListener {

    init {
        view.viewTreeObserver.addOnPreDrawListener(this)
    }

    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        action.run()
        return true
    }
}
