/*
 * Relays web view events: visibility changes go to the custom close listener and close requests go
 * to the content close listener, each dropped while its listener is unset.
 */
package com.yandex.mobile.ads.impl

internal class NativeWebViewCloseController : NativeWebViewListener {
    private var closeVisibilityListener: CloseVisibilityListener? = null
    var contentCloseListener: ContentCloseListener? by LazyPropertyFactory.createDelegate<ContentCloseListener>()

    override fun onVisibilityChanged(isVisible: Boolean) {
        closeVisibilityListener?.onVisibilityChanged(isVisible)
    }

    override fun onCloseRequested() {
        contentCloseListener?.onContentClosed()
    }

    fun setUseCustomCloseListener(useCustomCloseListener: UseCustomCloseListener) {
        closeVisibilityListener = useCustomCloseListener
    }
}
