/*
 * Listens to a web view controller from start until invalidate or ad completion, and forwards
 * completion to the ad block listener at most once. Both of those exits unregister this controller
 * and drop the listener, so a later completion callback reaches nobody.
 */
package com.yandex.mobile.ads.impl

internal class NativeWebViewAdController(
    private val nativeWebViewController: ListenerBroadcaster,
    adCompleteListener: AdBlockEventListener
) : ViewController, WebViewControllerListener {

    private var adCompleteListener: AdBlockEventListener? = adCompleteListener

    override fun onVisibilityChanged(isVisible: Boolean) = Unit

    override fun invalidate() {
        nativeWebViewController.removeListener(this)
        adCompleteListener = null
    }

    override fun start() {
        nativeWebViewController.addListener(this)
    }

    override fun onWebViewAdCompleted() {
        adCompleteListener?.onAdBlockCompleted()
        nativeWebViewController.removeListener(this)
        adCompleteListener = null
    }

    override fun pause() = Unit

    override fun resume() = Unit
}
