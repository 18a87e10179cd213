/*
 * Builds the bouncer screen's view tree: init makes a slot view and wraps it in a binding, and
 * createView later puts that binding's root inside a full-size item frame.
 */
package com.yandex.passport.internal.ui.bouncer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import dsl.SlabComponent
import dsl.SlabContext
import dsl.ViewAttachable
import dsl.createView
import dsl.themedContext
import layouts.ItemView
import slab.BouncerViewBinding
import slab.SlotView

internal class BouncerLayout(activity: BouncerActivity) : SlabComponent<BouncerActivity>(activity) {
    val ui: BouncerViewBinding

    init {
        val view = createView<SlotView>(themedContext(activity, 0), 0, 0)
        // A component that collects child views also takes the slot view
        val self: Any = this
        if (self is ViewAttachable) {
            self.attach(view)
        }
        ui = BouncerViewBinding(view)
    }

    override fun SlabContext.createView(): View {
        val frame = ItemView(themedContext(ctx, 0))
        if (this is ViewAttachable) {
            this.attach(frame)
        }
        // ui must already hold the binding set in init, since its root is read here.
        val root = ui.root
        // The factory ignores its context and size arguments, so it returns the same existing root
        // each time instead of making a new view.
        val rootFactory: (Context, Int, Int) -> View = { _, _, _ -> root }
        val view = rootFactory(themedContext(frame.ctx, 0), 0, 0)
        frame.attach(view)
        // The layout params come from the frame, so the root fills it both ways.
        view.layoutParams = frame.createLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return frame
    }
}
