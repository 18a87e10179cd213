package com.yandex.mobile.ads.impl

/** The value of a native ad's "media" asset: its video content, if it has one, and its images. */
class MediaValue internal constructor(internal val videoContent: Video?, private val images: List<ImageValue>? = null) {
    /** The media's images (a video's preview, or the picture that stands for the media). */
    fun getImages(): List<ImageValue>? = images
}
