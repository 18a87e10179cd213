package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yandex.passport.sloth.ui.ErrorViewsBinding
import com.yandex.passport.sloth.ui.string.StringIdResolver

class UserMenuSlab(
    val slabProvider: UserMenuSlothProvider,
    activity: Activity,
    stringRepository: StringIdResolver,
) : U3.c_2(activity) {

    /**
     * Error views shown while the sloth is loading; showSloth hides them once data arrives.
     */
    val slabUi = ErrorViewsBinding(activity, stringRepository, slabProvider.baseSlothUiSettings)

    /**
     * Stacks the sloth view under the error views in one frame, both filling the parent.
     */
    override fun U3.h_2.c(): View {
        val layout = V3.d_2(U3.i_2.a(ctx, 0))
        if (this is U3.a_2) this.d(layout)

        val sloth = slabProvider.sloth.value
        layout.d(W.c_2(1, Z3.q_2(sloth)).invoke(U3.i_2.a(layout.ctx, 0), 0, 0) as View)
        // The sloth starts hidden; showSloth makes it visible when the view model has started.
        layout.visibility = View.GONE
        val slothParams = layout.a(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) as FrameLayout.LayoutParams
        slothParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        slothParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The frame's own layout params are set to each child's params in turn; only the last
        // assignment below takes effect.
        layout.layoutParams = slothParams

        layout.d(SlabRootFactory(slabUi).invoke(U3.i_2.a(layout.ctx, 0), 0, 0))
        layout.visibility = View.VISIBLE
        val errorParams = layout.a(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) as FrameLayout.LayoutParams
        errorParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        errorParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layout.layoutParams = errorParams

        // Final params for the frame: match parent in both directions with unspecified gravity.
        layout.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply { gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY }
        return layout
    }
}
