/*
 * Fans web view and impression callbacks out to every registered WebViewControllerListener;
 * onReset does nothing.
 */
package com.yandex.mobile.ads.impl

import java.util.concurrent.CopyOnWriteArrayList

internal class ListenerBroadcaster : NativeWebViewListener, ImpressionListener {

    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop runs; a
     * listener added twice is notified twice.
     */
    private val listeners = CopyOnWriteArrayList<WebViewControllerListener>()

    fun addListener(listener: WebViewControllerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: WebViewControllerListener) {
        listeners.remove(listener)
    }

    override fun onReset() = Unit

    override fun notifyAdEvent() {
        listeners.forEach(WebViewControllerListener::onWebViewAdCompleted)
    }

    override fun notifyAdEventWithFlag(flag: Boolean) {
        listeners.forEach { listener ->
            listener.onShowStateChanged(flag)
        }
    }
}
