package com.yandex.mobile.ads.impl

/** A URL that a creative reports to (an icon's tracking link). */
class TrackingLink(val url: String)
