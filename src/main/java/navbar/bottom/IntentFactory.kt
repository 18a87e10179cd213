package navbar.bottom

import android.view.View

/**
 * The snackbar margin the bottom bar needs: the part of its height still on screen, none while it
 * is gone.
 */
internal class IntentFactory(private val bar: View) : () -> Int {
    override fun invoke(): Int =
        if (bar.visibility == View.GONE) 0 else (bar.height - bar.translationY.toInt()).coerceAtLeast(0)
}
