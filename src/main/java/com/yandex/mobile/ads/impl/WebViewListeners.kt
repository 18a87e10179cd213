package com.yandex.mobile.ads.impl

/**
 * Hears what the web view of a native ad reports: a reset, a change of its visibility and a request
 * to close it. Each listener handles the events it needs; the others do nothing.
 */
internal interface NativeWebViewListener {
    fun onReset() = Unit

    fun onVisibilityChanged(isVisible: Boolean) = Unit

    fun onCloseRequested() = Unit
}

/** Hears the impression events of a web view ad: an event, and an event with its flag. */
internal interface ImpressionListener {
    fun notifyAdEvent()

    fun notifyAdEventWithFlag(flag: Boolean)
}

/**
 * Hears a web view ad's controller (through `ListenerBroadcaster`): the ad completed, its show state
 * changed, or it was reset. Each listener handles the events it needs; the others do nothing.
 */
internal interface WebViewControllerListener {
    fun onWebViewAdCompleted() = Unit

    fun onShowStateChanged(isShowing: Boolean) = Unit

    fun onReset() = Unit

    fun onVisibilityChanged(isVisible: Boolean) = Unit
}

/** Hears whether the close control of an ad should show. */
internal interface CloseVisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}

/** The close visibility listener of an ad that shows its own (custom) close control. */
internal interface UseCustomCloseListener : CloseVisibilityListener
