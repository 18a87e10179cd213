package com.yandex.mobile.ads.impl

/** A creative's VAST ViewableImpression: the URLs to call once the ad is seen. */
class ImpressionData2(val viewables: List<Viewable>)

/** One Viewable element of a ViewableImpression: its URL. */
class Viewable(val url: String)
