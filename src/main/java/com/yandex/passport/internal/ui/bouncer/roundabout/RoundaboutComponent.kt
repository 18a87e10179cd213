package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.yandex.passport.R
import U3.createView

internal class RoundaboutComponent(
    activity: Activity
) : U3.c_2(activity) {

    val innerLayout: V3.h_2

    val contentSlab: Z3.o_2

    init {
        // The slot view is created first so contentSlab exists before its root is reused as a
        // child of the padded layout below.
        val createSlotView: (Context, Int, Int) -> Z3.u_2 = ::createView
        val slotView = createSlotView(U3.a(activity, 0), 0, 0)
        // Views are attached to the parent only when this UI itself adds children
        val addsChildren = this is U3.a_2
        if (addsChildren) {
            (this as U3.a_2).d(slotView)
        }
        contentSlab = Z3.o_2(slotView)

        val layout = V3.h_2(U3.a(activity, 0))
        if (addsChildren) {
            (this as U3.a_2).d(layout)
        }
        val padding = I3.a(8)
        layout.setPadding(padding, padding, padding, padding)
        U3.b(layout, R.color.passport_roundabout_background)
        val slotRoot: View = contentSlab.a
        // The slot root is built once; this lambda only hands back that same view and never
        // inflates a new one.
        val includeSlot: (Context, Int, Int) -> View = { _, _, _ -> slotRoot }
        val child = includeSlot(U3.a(layout.ctx, 0), 0, 0)
        layout.d(child)
        // Keeps existing layout params, otherwise fills the width and wraps the height.
        child.layoutParams = child.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        innerLayout = layout
    }

    override fun U3.h_2.c(): View {
        // Each call wraps the single innerLayout; innerLayout keeps its padding and background
        // across calls.
        return RoundaboutContainer(ctx).apply {
            addView(innerLayout)
        }
    }
}
