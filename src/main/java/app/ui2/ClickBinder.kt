package app.ui2

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that ignore a click coming within [MIN_CLICK_INTERVAL_MS] of the previous one
 * on the same listener, so a double tap does not run an action twice.
 */
object ClickBinder {

    private const val MIN_CLICK_INTERVAL_MS = 500L

    @JvmStatic
    fun bind(view: View, listener: View.OnClickListener) {
        setThrottledClickListener(view, listener)
    }

    @JvmStatic
    fun setThrottledClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(ThrottledClickListener(listener))
    }

    private class ThrottledClickListener(private val listener: View.OnClickListener) : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(view: View) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) return
            lastClickTime = now
            listener.onClick(view)
        }
    }
}

fun View.setThrottledClickListener(listener: View.OnClickListener) =
    ClickBinder.setThrottledClickListener(this, listener)
