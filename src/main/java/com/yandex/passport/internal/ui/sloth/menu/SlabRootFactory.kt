/*
 * Wraps a slab RootUi as a view factory that returns its existing root and ignores all arguments.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.content.Context
import android.view.View

class SlabRootFactory(val ui: slab.RootUi<*>) : (Context, Int, Int) -> View {
    override fun invoke(ctx: Context, theme: Int, style: Int): View = ui.root
}
