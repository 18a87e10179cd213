// Stand-in for the maker's view DSL (not available): a slab component, the ui part that builds a
// list row's view in a slab context, and the slab package's names of the context, the attaching
// builder and the theme wrapping. Only the members the app calls.
package slab

import android.app.Activity
import android.content.Context
import android.view.View

typealias ViewAttachable = dsl.ViewAttachable

object ContextUtils {
    /** The context itself, or wrapped with the theme [themeRes] when it is not 0. */
    @JvmStatic
    fun themed(ctx: Context, themeRes: Int): Context = dsl.ContextUtils.wrapContext(ctx, themeRes)
}

/** A ui part of [context]'s screen that builds its row view when the list asks ([createView]). */
abstract class SlabComponent(context: Activity) : views.Ui {
    override val ctx: Context = context
}
