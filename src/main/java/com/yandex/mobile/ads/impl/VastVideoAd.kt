package com.yandex.mobile.ads.impl

/** A VAST Ad element; its sequence in an ad pod, null when it stands alone. */
class VastVideoAd(val sequence: Int?)

/** A VAST MediaFile of a creative; no member is read yet. */
class MediaFile

/** The extra data that the SDK keeps with a video ad's info; no member is read yet. */
class VideoAdExtras

/** A video ad's payload that plays from a URL. */
class VideoFile(val url: String)

/** The payload of a video ad in a native ad's video: the URLs that it carries. */
class VideoAdData(val urls: List<String>)

/** A native ad video's player settings; no member is read yet. */
class VideoSettings
