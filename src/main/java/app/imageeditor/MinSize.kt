package app.imageeditor

import android.content.res.Resources

/**
 * Smallest size, in pixels, at which a drawing on the editor canvas is still hit-tested by its
 * pixels: the 48dp minimum touch target.
 */
object MinSize {
    val value: Float = 48 * Resources.getSystem().displayMetrics.density
}
