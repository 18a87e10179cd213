// Stand-in for the maker's view DSL (not available): the context a slab builds its views in, the
// views that collect the children built in them, and the theme wrapping of contexts. Only the
// members the app calls.
package dsl

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View

/** Where a slab's views are built: their context. */
interface SlabContext {
    val ctx: Context
}

/** A builder that adds each view built in it to itself. */
interface ViewAttachable {
    fun attach(view: View)

    /** The same as [attach]. */
    fun attachView(view: View) = attach(view)

    /** The same as [attach]. */
    fun collect(view: View) = attach(view)

    /** The same as [attach]. */
    fun onViewCreated(view: View) = attach(view)
}

object ContextUtils {
    /** The context itself, or wrapped with the theme [themeRes] when it is not 0. */
    @JvmStatic
    fun wrapContext(ctx: Context, themeRes: Int): Context =
        if (themeRes == 0) ctx else ContextThemeWrapper(ctx, themeRes)
}

/** The fallback view factory of the DSL (one object under both package names). */
typealias FallbackViewFactory = viewdsl.FallbackViewFactory
