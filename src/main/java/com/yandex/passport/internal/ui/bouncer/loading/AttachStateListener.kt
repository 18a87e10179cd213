/*
 * Reacts only to detachment: it unregisters itself from viewProvider and removes action from
 * host's pending callbacks, so the action cannot run afterwards.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import layouts.LayoutParamsFactory

internal class AttachStateListener(
    private val viewProvider: LayoutParamsFactory,
    private val host: LayoutParamsFactory,
    private val action: Runnable
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        viewProvider.removeOnAttachStateChangeListener(this)
        host.removeCallbacks(action)
    }
}
