package app.splash

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.yandex.rhythm.MainActivity
import androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition as UserActionInsertAdapter

/**
 * Splash screen delegate that watches the decor view for the splash screen view being added.
 */
internal class SplashScreenDelegate(activity: MainActivity) : BaseSplashScreenDelegate(activity) {
    var preDrawListener: ThemedPreDrawListener? = null
    val hierarchyChangeListener = SplashScreenHierarchyListener(this, activity)

    /**
     * Applies the theme override and installs the hierarchy change listener on the decor view.
     */
    override fun applyTheme() {
        // Only the override attribute is resolved here, unlike the base version.
        val currentTheme = activity.theme
        val tempTypedValue = TypedValue()
        applyThemeOverride(currentTheme, tempTypedValue)
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(hierarchyChangeListener)
    }

    /**
     * Stores the condition and replaces the previous pre-draw listener on the content view.
     */
    override fun setKeepOnScreenCondition(keepOnScreenCondition: UserActionInsertAdapter) {
        this.keepOnScreenCondition = keepOnScreenCondition
        val contentView = activity.findViewById<View>(android.R.id.content)!!
        val observer = contentView.viewTreeObserver
        // The old listener is removed first so only one stays attached; a dead observer is skipped
        // because removing from it throws.
        preDrawListener?.run {
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            }
        }
        val params = ThemedPreDrawListener(this, contentView)
        // Kept so the next call can detach it.
        preDrawListener = params
        observer.addOnPreDrawListener(params)
    }
}
