// Stand-in for the maker's view DSL (not available): a slab component, the ui part that builds a
// list row's view in a slab context, and the slab package's names of the context, the attaching
// builder and the theme wrapping. Only the members the app calls.
package slab

import android.app.Activity
import android.content.Context
import android.view.View

typealias ViewAttachable = dsl.ViewAttachable

/** The builder that collects the views built in it (the same as [ViewAttachable]). */
typealias ViewCollector = dsl.ViewAttachable

/** The screen's slot and its binding, under this package's names. */
typealias SlotView = layout.SlotView

typealias BouncerViewBinding = layout.BouncerViewBinding

object ContextUtils {
    /** The context itself, or wrapped with the theme [themeRes] when it is not 0. */
    @JvmStatic
    fun themed(ctx: Context, themeRes: Int): Context = dsl.ContextUtils.wrapContext(ctx, themeRes)

    /** The same as [themed]. */
    @JvmStatic
    fun withTheme(ctx: Context, themeRes: Int): Context = themed(ctx, themeRes)
}

/** A ui part of [context]'s screen that builds its row view when the list asks ([createView]). */
abstract class SlabComponent(context: Activity) : views.Ui, RootUi<View> {
    override val ctx: Context = context

    /** Builds the root view in [slabContext]; a component that overrides [createView] needs none. */
    open fun layout(slabContext: SlabContext): View = throw UnsupportedOperationException("no layout")

    /** Styles the root view that [layout] built. */
    open fun decorate(view: View) = Unit

    override fun createView(ui: SlabContext): View = layout(ui).also { decorate(it) }

    /** The root view, built once in this component's own context. */
    override val root: View by lazy { createView(object : SlabContext { override val ctx: Context = this@SlabComponent.ctx }) }
}
