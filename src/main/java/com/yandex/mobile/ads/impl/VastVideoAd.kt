package com.yandex.mobile.ads.impl

/** A VAST Ad element; its sequence in an ad pod, null when it stands alone, and its creatives. */
class VastVideoAd(val sequence: Int?, val creatives: List<Creative> = emptyList())

/** A VAST MediaFile of a linear creative: the video's URL and its width in pixels (0 when not given). */
class MediaFile(val url: String = "", val width: Int = 0)

/** The extra data that the SDK keeps with a video ad's info; no member is read yet. */
class VideoAdExtras

/** A video ad's payload that plays from a URL. */
class VideoFile(val url: String)

/** The payload of a video ad in a native ad's video: the URLs that it carries. */
class VideoAdData(val urls: List<String>)

/** A native ad video's player settings; no member is read yet. */
class VideoSettings
