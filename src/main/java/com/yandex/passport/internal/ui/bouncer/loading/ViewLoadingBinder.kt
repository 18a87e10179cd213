/*
 * Binds loading state to a ProgressSlab as both holder and target; BaseLoadingBinder.performBind
 * casts that holder to ProgressLoadingView.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.widget.LinearLayout
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import viewdsl.AnimationTarget

internal class ViewLoadingBinder(
    val ui: ProgressSlab,
    wishSource: BouncerWishSource
) : BaseLoadingBinder(wishSource) {

    override fun viewHolder(): LoadingViewHolder<LinearLayout> {
        return ui
    }

    override fun target(): AnimationTarget<LinearLayout> {
        return ui
    }
}
