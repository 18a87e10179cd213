package app.splash

import android.view.View
import android.view.ViewTreeObserver

/**
 * Holds back drawing of the content view while the delegate's current keep-on-screen condition
 * holds; the first draw it lets through removes the listener.
 */
internal class KeepOnScreenPreDrawListener(
    val owner: BaseSplashScreenDelegate,
    val contentView: View,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (owner.keepOnScreenCondition.shouldKeepOnScreen()) {
            return false
        }
        contentView.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}

/** The listener that [SplashScreenDelegate] keeps so that the next condition can replace it. */
internal typealias ThemedPreDrawListener = KeepOnScreenPreDrawListener
