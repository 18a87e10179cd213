// Stand-in for the maker's view DSL (not available): holders of a screen's root view, targets of
// the DSL's animations, contexts and view construction. Only the members the app calls.
package views

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View

/** Holds a screen's root view. */
interface ViewHolder {
    fun getRoot(): View
}

/** A screen part that the DSL animates. */
interface AnimationTarget

object ContextUtils {
    /** The context itself, or wrapped with the theme [themeRes] when it is not 0. */
    @JvmStatic
    fun wrap(ctx: Context, themeRes: Int): Context = if (themeRes == 0) ctx else ContextThemeWrapper(ctx, themeRes)
}

/** Builds a view of class [V] by its (Context) constructor; the style arguments are not used. */
inline fun <reified V : View> createView(ctx: Context, defStyleAttr: Int, defStyleRes: Int): V =
    V::class.java.getConstructor(Context::class.java).newInstance(ctx)
