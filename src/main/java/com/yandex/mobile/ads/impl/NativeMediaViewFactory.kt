/*
 * Builds an HTML media renderer for a native ad. It obtains an MRAID web view, wires it to the
 * impression and listener callbacks, places it in the media view and wraps it for video and render
 * control.
 */
package com.yandex.mobile.ads.impl

import android.widget.FrameLayout
import com.monetization.ads.nativeads.CustomizableMediaView

internal class NativeMediaViewFactory(
    private val mediaSubViewBinder: MediaSubViewBinder,
    private val mraidWebViewFactory: MraidWebViewFactory,
) {
    @JvmOverloads
    constructor() : this(
        MediaSubViewBinder(),
        MraidWebViewFactory(),
    )

    @Throws(MediaRenderException::class)
    fun createMediaViewRenderer(
        mediaView: CustomizableMediaView,
        media: NativeMedia,
        impressionEventsObservable: ImpressionEventsObservable,
        nativeWebViewController: ListenerBroadcaster,
        mediaViewRenderController: MediaViewRenderController,
    ): HtmlMediaViewRenderer {

        val context = mediaView.context
        // A web view cached for this media is taken out of the cache and reused; a new one is
        // created only when none exists, and any failure there surfaces as MediaRenderException.
        val mraidWebView = MraidWebViewCache.getInstance(context).removeWebView(media)
            ?: try {
                MraidWebView(context)
            } catch (error: Throwable) {
                throw MediaRenderException()
            }

        val webViewController = mraidWebView.webViewController
        webViewController.setImpressionEventsObservable(impressionEventsObservable)
        webViewController.setImpressionListener(nativeWebViewController)
        webViewController.setNativeWebViewListener(nativeWebViewController)

        // Clears previous children so the web view alone fills the media view.
        mediaView.removeAllViews()
        mediaView.addView(
            mraidWebView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
        )

        // The same adapter instance is shared by the video controller and the renderer.
        val mediaViewAdapter = MraidWebViewAdapter(mraidWebView)

        val videoViewController = VideoViewController(mediaViewAdapter)

        return HtmlMediaViewRenderer(
            mediaView = mediaView,
            mediaViewAdapter = mediaViewAdapter,
            mediaViewRenderController = mediaViewRenderController,
            videoViewController = videoViewController,
        )
    }
}
