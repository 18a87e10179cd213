/*
 * Routes URLs from an ad-tune web view. A URL whose scheme and host match one of two handlers
 * fires the listener's rendered or closed callback, any other URL goes to the listener unchanged,
 * and an unparsable URL closes it. Error codes that the error checker flags also close it.
 */
package com.yandex.mobile.ads.impl

import app.collections2.CollectionUtils2
import java.net.URI
import java.net.URISyntaxException

class AdtuneWebViewController : ErrorHandler {

    /**
     * Built during construction, but the runnables read listener only when they run, so a listener
     * set later still gets their callbacks.
     */
    private val handlers = createHandlers()

    private var listener: AdtuneWebViewListener? = null

    fun handleUrl(url: String) {
        try {
            val uri = URI(url)
            val scheme = uri.scheme
            val host = uri.host

            // The first handler that accepts stops the loop, so the order in createHandlers sets
            // priority.
            for (handler in handlers) {
                if (handler.canHandle(scheme, host)) {
                    handler.handle()
                    return
                }
            }

            listener?.onUrl(url)
        } catch (ignored: URISyntaxException) {
            Logger.warning()
            listener?.onAdtuneClosed()
        }
    }

    fun setListener(adtuneWebViewListener: AdtuneWebViewListener) {
        this.listener = adtuneWebViewListener
    }

    override fun handleError(errorCode: Int) {
        if (AdtuneErrorChecker().isError(errorCode)) {
            this.listener?.onAdtuneClosed()
        }
    }

    private fun createHandlers(): List<AdtuneHandler> {
        val entries = arrayOf(
            AdtuneHandlerEntry("adtuneRendered", AdtuneRenderedRunnable()),
            AdtuneHandlerEntry("adtuneClosed", AdtuneClosedRunnable())
        )

        return CollectionUtils2.listOf(*entries)
    }

    inner class AdtuneRenderedRunnable : Runnable {

        override fun run() {
            listener?.onAdtuneRendered()
        }
    }

    inner class AdtuneClosedRunnable : Runnable {

        override fun run() {
            listener?.onAdtuneClosed()
        }
    }
}
