/*
 * Applies splash-screen theming to the activity and holds the condition that keeps the splash on
 * screen. applyTheme resolves theme attributes into one reused TypedValue, then applyThemeOverride
 * switches the activity to the theme referenced by one attribute. setKeepOnScreenCondition stores
 * the condition and registers a pre-draw listener on the content view that receives this delegate.
 */
package app.splash

import android.content.res.Resources
import android.util.TypedValue
import com.yandex.rhythm.MainActivity
import androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition as EventDataFactory
import androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition as UserActionInsertAdapter

/**
 * Base splash screen delegate, extended by [SplashScreenDelegate].
 */
internal open class BaseSplashScreenDelegate(val activity: MainActivity) {
    /**
     * The default condition never asks to keep the splash on screen.
     */
    @set:JvmName("replaceKeepOnScreenCondition") var keepOnScreenCondition: EventDataFactory = EventDataFactory { false }

    open fun applyTheme() {
        val typedValue = android.util.TypedValue()
        val theme = activity.getTheme()
        theme.resolveAttribute(2130970187, typedValue, true)
        if (theme.resolveAttribute(2130970185, typedValue, true)) {
            val drawable = theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(2130969876, typedValue, true)
        applyThemeOverride(theme, typedValue)
    }

    open fun setKeepOnScreenCondition(keepOnScreenCondition: UserActionInsertAdapter) {
        this.keepOnScreenCondition = keepOnScreenCondition
        // The !! throws if the content view lookup returns null.
        val contentView = activity.findViewById<android.view.View>(android.R.id.content)!!
        val viewTreeObserver = contentView.getViewTreeObserver()
        // Each call adds another listener; earlier ones are not removed here.
        viewTreeObserver.addOnPreDrawListener(KeepOnScreenPreDrawListener(this, contentView))
    }

    fun applyThemeOverride(currentTheme: Resources.Theme, tempTypedValue: TypedValue) {
        if (currentTheme.resolveAttribute(2130969712, tempTypedValue, true)) {
            val resId = tempTypedValue.resourceId
            // A zero resource id names no theme, so the activity's theme is left unchanged.
            if (resId != 0) {
                activity.setTheme(resId)
            }
        }
    }
}
