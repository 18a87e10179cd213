package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The SDK's view of a native ad made from an ad response (what [NativeAdFactory] builds, as
 * [AdViewFactory] builds an [AdView]): a frame laid out at the size that the request asked for, in
 * pixels; a side of 0 or less fills its parent.
 */
@SuppressLint("ViewConstructor")
class NativeAdView(
    context: Context,
    val adResponse: AdResponse<String>,
    val adConfiguration: AdRequestConfiguration,
    val sizeInfo: AdSizeInfo,
) : FrameLayout(context) {

    init {
        val width = sizeInfo.widthPx(context)
        val height = sizeInfo.heightPx(context)
        layoutParams = ViewGroup.LayoutParams(
            if (width > 0) width else ViewGroup.LayoutParams.MATCH_PARENT,
            if (height > 0) height else ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }
}
