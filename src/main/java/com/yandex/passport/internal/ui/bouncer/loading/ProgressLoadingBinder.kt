/*
 * Binds loading state to a ProgressLoadingView, returning the same instance as holder and target,
 * which satisfies the cast in BaseLoadingBinder.performBind.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.widget.LinearLayout
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import viewdsl.AnimationTarget

internal class ProgressLoadingBinder(
    val ui: ProgressLoadingView,
    wishSource: BouncerWishSource
) : BaseLoadingBinder(wishSource) {

    override fun viewHolder(): LoadingViewHolder<LinearLayout> {
        return ui
    }

    override fun target(): AnimationTarget<LinearLayout> {
        return ui
    }
}
