/*
 * On bind, starts the scheduler's animation on the container's call-to-action text view. On
 * unbind, cancels it.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.yandex.mobile.ads.R

class CallToActionBinder<V : ViewGroup>(
    context: Context,
    private val nativeAdAssetViewProvider: NativeAdAssetViewProvider,
    private val callToActionAnimationController: CallToActionScheduler
) : ContainerBinder<V> {

    override fun bind(container: V) {
        val callToActionView = container.findViewById<TextView>(R.id.call_to_action)
        // A container without a call_to_action view is left as it is, but unbind still cancels the
        // scheduler.
        callToActionView?.let { callToActionAnimationController.animate(it) }
    }

    override fun unbind() {
        callToActionAnimationController.cancel()
    }
}
