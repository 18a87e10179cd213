/*
 * Binds a Loading UI state to a loading view whose holder each subclass supplies. performBind
 * shows or hides the cancel button to match canCancel, sends its clicks to the wish source, and
 * fades the holder's view in once per bind cycle.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import binding.BaseBinder
import binding.BindingContext
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import logging.LogLevel
import logging.Logger
import viewdsl.AnimationTarget
import viewdsl.onClick

internal abstract class BaseLoadingBinder(val wishSource: BouncerWishSource) :
    BaseBinder<LinearLayout, BaseLoadingBinder.LoadingViewHolder<LinearLayout>, BouncerUiState.Loading>() {

    /**
     * Set on the first bind and cleared in performUnbind, so the fade-in repeats only after an
     * unbind.
     */
    var animated = false

    abstract fun viewHolder(): LoadingViewHolder<LinearLayout>

    final override fun performBind(newState: BouncerUiState.Loading, context: BindingContext): Any {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "$this.performBind($newState)")
        }
        val vh = viewHolder()
        // The holder must be a ProgressLoadingView; any other type throws ClassCastException here.
        val button = (vh as ProgressLoadingView).button
        // Only a change acts: for example, when canCancel goes from false to true, the button
        // becomes visible, is reset to alpha 0, then fades in.
        if (button.isVisible != newState.canCancel) {
            button.isVisible = newState.canCancel
            if (button.isVisible) {
                button.alpha = 0f
                button.fadeIn()
            }
        }
        onClick({ wishSource.onLoadingCancelled() }, button)
        if (!animated) {
            vh.view.fadeIn()
            animated = true
        }
        return Unit
    }

    final override fun performUnbind() {
        super.performUnbind()
        animated = false
    }

    interface LoadingViewHolder<V : ViewGroup> : AnimationTarget<V> {
        val view: View
    }
}
