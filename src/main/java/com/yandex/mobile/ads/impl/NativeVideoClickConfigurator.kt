/*
 * Makes the native video view open the given link on click by installing one click-detecting touch
 * listener as both its touch and its click listener. The link click handler may be null and is
 * passed along as is.
 */
package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint

internal class NativeVideoClickConfigurator(
    private val nativeVideoView: NativeVideoView,
    private val linkClickHandler: LinkClickHandler?
) : ClickListenerConfigurable {

    @SuppressLint("ClickableViewAccessibility")
    override fun configure(
        link: Link,
        clickListenerCreator: ClickListenerCreator
    ) {
        val touchListener = ClickDetectingTouchListener(
            nativeVideoView.context,
            LinkClickListener(link, clickListenerCreator, linkClickHandler)
        )
        nativeVideoView.setOnTouchListener(touchListener)
        nativeVideoView.setOnClickListener(touchListener)
    }
}
