package com.yandex.mobile.ads.impl

import android.view.View

/**
 * Passes the events of an ad's MRAID web view on: the ad's show state (shown when the ad appears or
 * its screen resumes, not shown when it pauses) to the impression listener, and the web view's
 * visibility to the native web view listener.
 */
internal class MraidWebViewController : ImpressionEventsObservable.Observer {

    private var impressionListener: ImpressionListener? = null
    private var nativeWebViewListener: NativeWebViewListener? = null

    fun setImpressionEventsObservable(impressionEventsObservable: ImpressionEventsObservable) {
        impressionEventsObservable.addObserver(this)
    }

    fun setImpressionListener(listener: ImpressionListener?) {
        impressionListener = listener
    }

    fun setNativeWebViewListener(listener: NativeWebViewListener?) {
        nativeWebViewListener = listener
    }

    override fun onStarted() {
        impressionListener?.notifyAdEventWithFlag(true)
    }

    override fun onResumed() {
        impressionListener?.notifyAdEventWithFlag(true)
    }

    override fun onPaused() {
        impressionListener?.notifyAdEventWithFlag(false)
    }

    fun onVisibilityChanged(visibility: Int) {
        nativeWebViewListener?.onVisibilityChanged(visibility == View.VISIBLE)
    }
}
