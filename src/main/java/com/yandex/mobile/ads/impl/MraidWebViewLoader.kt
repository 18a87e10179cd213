/*
 * Preloads MRAID web views into a shared per-context cache, always on the main thread. Creating
 * the view, registering it in the cache and starting the URL load happen in that order. The
 * listener is told once that the attempt ended: immediately when preloading is skipped, otherwise
 * through PreloadListenerAdapter.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class MraidWebViewLoader(
    private val mraidWebViewFactory: SafeMraidWebViewFactory
) {
    private val mainThreadExecutor = MainThreadRunner()

    constructor() : this(
        mraidWebViewFactory = SafeMraidWebViewFactory()
    )

    interface LoadListener {
        fun onFinished()
    }

    fun preload(context: Context, media: NativeMedia, listener: LoadListener) {
        // The work is posted to the main thread even when preload is called from it, so the caller
        // returns before any web view is created.
        mainThreadExecutor.runOnMainThread { loadMraidWebView(context, media, listener) }
    }

    private fun loadMraidWebView(context: Context, media: NativeMedia, listener: LoadListener) {
        val webViewPool = MraidWebViewCache.getInstance(context)
        val url = media.url
        // Preloading is skipped when the cache has no room, already holds a view for this media,
        // or the media has no URL. In every skipped case the listener still finishes.
        if (!webViewPool.isFull() && !webViewPool.containsWebView(media) && url != null) {
            val webView: MraidWebView? = try {
                // A factory that throws is handled like a null result: nothing is cached and the
                // listener finishes.
                mraidWebViewFactory.createMraidWebView(context)
            } catch (e: Throwable) {
                null
            }
            if (webView != null) {
                webView.setPreloadListener(PreloadListenerAdapter(webViewPool, listener, media))
                // The view is registered before loading starts, so a later preload for the same
                // media is skipped by containsWebView while this one is still loading.
                webViewPool.addWebView(webView, media)
                webView.preloadUrl(url)
            } else {
                listener.onFinished()
            }
        } else {
            listener.onFinished()
        }
    }

    /**
     * Forwards preload completion to the LoadListener, so the listener runs exactly once per
     * started preload.
     */
    class PreloadListenerAdapter(
        private val webViewPool: MraidWebViewCache,
        private val listener: LoadListener,
        private val media: NativeMedia,
    ) : MraidWebView.PreloadListener {
        override fun onPreloaded() {
            // A successful preload stays in the pool for reuse; a failed one is evicted.
            listener.onFinished()
        }

        override fun onPreloadFailed() {
            webViewPool.removeWebView(media)
            listener.onFinished()
        }
    }
}
