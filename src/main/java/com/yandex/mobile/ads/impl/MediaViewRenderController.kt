package com.yandex.mobile.ads.impl

import android.view.View
import com.monetization.ads.nativeads.CustomizableMediaView

/**
 * Lays out a native ad's media view for the media that a binder puts into it: the view is shown,
 * and once it has a width its height follows the aspect ratio of the media's first image.
 */
class MediaViewRenderController {

    fun show(mediaView: CustomizableMediaView) {
        mediaView.visibility = View.VISIBLE
    }

    fun render(mediaView: CustomizableMediaView, mediaValue: MediaValue) {
        val image = mediaValue.images?.firstOrNull() ?: return
        val params = mediaView.layoutParams ?: return
        if (mediaView.width <= 0 || image.width <= 0 || image.height <= 0) return
        params.height = mediaView.width * image.height / image.width
        mediaView.layoutParams = params
    }
}
