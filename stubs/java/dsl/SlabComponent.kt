// Stand-in for the maker's view DSL (not available): a ui part of an activity's screen, and the
// DSL's view construction and theme wrapping under this package's names. Only the members the app
// calls.
package dsl

import android.app.Activity
import android.content.Context
import android.view.View

/** A ui part of [activity]'s screen; its root view is built once, in the activity's context. */
abstract class SlabComponent<A : Activity>(val activity: A) {
    abstract fun SlabContext.createView(): View

    val root: View by lazy { object : SlabContext { override val ctx: Context = activity }.createView() }
}

/** Builds a view of class [V] in [ctx]. */
inline fun <reified V : View> createView(ctx: Context, defStyleAttr: Int, defStyleRes: Int): V =
    views.createView(ctx, defStyleAttr, defStyleRes)

/** The context itself, or wrapped with the theme [themeRes] when it is not 0. */
fun themedContext(ctx: Context, themeRes: Int): Context = ContextUtils.wrapContext(ctx, themeRes)
