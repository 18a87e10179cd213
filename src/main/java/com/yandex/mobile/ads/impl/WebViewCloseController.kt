package com.yandex.mobile.ads.impl

/**
 * Controller that listens to the web view show state and notifies the [CloseShowListener]
 * once the web view is no longer shown.
 */
internal class WebViewCloseController(
    private val nativeWebViewController: ListenerBroadcaster,
    private val closeShowListener: CloseShowListener,
) : ViewController, WebViewControllerListener {

    override fun onReset() {
        // Do nothing.
    }

    override fun invalidate() {
        // Detaching here stops later show-state changes from reaching the close listener.
        nativeWebViewController.removeListener(this)
    }

    override fun start() {
        nativeWebViewController.addListener(this)
    }

    override fun onShowStateChanged(isShowing: Boolean) {
        if (isShowing.not()) {
            closeShowListener.onShowClose()
            // Detaching right after the first hidden state means onClose fires at most once per
            // start, even if more hide events follow.
            nativeWebViewController.removeListener(this)
        }
    }

    override fun pause() {
        // Do nothing.
    }

    override fun resume() {
        // Do nothing.
    }
}
