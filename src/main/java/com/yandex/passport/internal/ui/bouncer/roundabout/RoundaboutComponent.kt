/*
 * Builds the roundabout view tree once, when the component is constructed. A slot view is wrapped
 * in a BouncerViewBinding and placed in a padded ItemView that has the roundabout background
 * colour. createView later puts that ItemView into a RoundaboutContainer. contentSlab is assigned
 * first because the layout includes the binding's root.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.yandex.passport.R
import dsl.SlabContext
import dsl.createView
import dsl.themedContext
import slab.BouncerViewBinding
import slab.SlotView
import slablayout.ItemView

internal class RoundaboutComponent(
    activity: Activity
) : dsl.SlabComponent<Activity>(activity) {

    val innerLayout: ItemView

    val contentSlab: BouncerViewBinding

    init {
        val createSlotView: (Context, Int, Int) -> SlotView = { c, a, r -> createView(c, a, r) }
        val slotView = createSlotView(themedContext(activity, 0), 0, 0)
        // Views are attached to the parent only when this UI itself adds children
        val addsChildren = (this as Any) is dsl.ViewAttachable
        if (addsChildren) {
            ((this as Any) as dsl.ViewAttachable).attach(slotView)
        }
        contentSlab = BouncerViewBinding(slotView)

        val layout = ItemView(themedContext(activity, 0))
        if (addsChildren) {
            ((this as Any) as dsl.ViewAttachable).attach(layout)
        }
        // 8 dp is converted to pixels and applied equally to all four sides.
        val padding = dimens.DimenUtils.dp(8)
        layout.setPadding(padding, padding, padding, padding)
        views.ViewStyler.setBackgroundColorResource(layout, R.color.passport_roundabout_background)
        val slotRoot: View = contentSlab.root
        val includeSlot: (Context, Int, Int) -> View = { _, _, _ -> slotRoot }
        val child = includeSlot(themedContext(layout.ctx, 0), 0, 0)
        layout.attach(child)
        // Any layout params the child already has are kept. Otherwise it fills the layout's width
        // and wraps its content's height.
        child.layoutParams = child.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        innerLayout = layout
    }

    override fun SlabContext.createView(): View {
        // innerLayout is created once in init, so every call places that same instance in a new
        // container.
        return RoundaboutContainer(ctx).apply {
            addView(innerLayout)
        }
    }
}
