/*
 * Watches the decor view's children for the platform SplashScreenView and, once it is added,
 * removes itself as the decor view's hierarchy listener.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.yandex.rhythm.MainActivity

internal class SplashScreenHierarchyListener(
    val owner: SplashScreenDelegate,
    val activity: MainActivity,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            // Computes the system window insets of the splash screen's root view; the outcome is not used further.
            val insets = WindowInsets.Builder().build()
            val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            if (insets === child.rootView.computeSystemWindowInsets(insets, rect)) {
                rect.isEmpty
            }
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    /**
     * Removals are ignored.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) = Unit
}
