package com.yandex.mobile.ads.impl

import com.monetization.ads.nativeads.CustomizableMediaView

/**
 * Binds a native ad's HTML media: its MRAID web view, which fills the media view, shows the page of
 * the media value's content.
 */
internal class HtmlMediaViewRenderer(
    mediaView: CustomizableMediaView,
    private val mediaViewAdapter: MraidWebViewAdapter,
    mediaViewRenderController: MediaViewRenderController,
    private val videoViewController: VideoViewController<MraidWebView, NativeMedia>,
) : MediaBinder(mediaView, mediaViewRenderController) {

    override val mediaType: MediaType
        get() = MediaType.HTML

    override fun bindView(mediaView: CustomizableMediaView) {
        videoViewController.show()
        super.bindView(mediaView)
    }

    override fun bindAsset(asset: Asset<*>, viewConfigurator: ViewConfigurator, mediaValue: MediaValue?) {
        mediaViewAdapter.bindAsset(asset, viewConfigurator, mediaValue?.contentInfo)
    }

    override fun renderImage(mediaView: CustomizableMediaView, mediaValue: MediaValue): Boolean {
        val media = mediaValue.contentInfo ?: return false
        return videoViewController.isValueValid(media)
    }

    override fun bindMediaValue(mediaView: CustomizableMediaView, mediaValue: MediaValue) {
        super.bindMediaValue(mediaView, mediaValue)
        resetImage(mediaValue)
    }

    override fun resetImage(mediaValue: MediaValue) {
        val media = mediaValue.contentInfo ?: return
        videoViewController.bind(media)
    }

    /** The web view is not reused for other media: it is destroyed with the binder. */
    override fun destroy() {
        mediaViewAdapter.getView()?.destroy()
    }
}
