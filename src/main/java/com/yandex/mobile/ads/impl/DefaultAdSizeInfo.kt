package com.yandex.mobile.ads.impl

/** An ad size as the response gives it: width and height in dp, and its size type. */
internal data class DefaultAdSizeInfo(
    private val widthDp: Int,
    private val heightDp: Int,
    private val sizeType: AdSizeInfo.SizeType,
) : AdSizeInfo {
    override fun getWidth(): Int = widthDp
    override fun getHeight(): Int = heightDp
    override fun getSizeType(): AdSizeInfo.SizeType = sizeType
}

/** The same size under the name that OrientationSizeInfo and AdLoaderFactory give it. */
internal typealias SizeInfo = DefaultAdSizeInfo
