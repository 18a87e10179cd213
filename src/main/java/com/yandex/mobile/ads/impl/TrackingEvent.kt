package com.yandex.mobile.ads.impl

/** A VAST tracking event: the event's name and the URL that is called when it happens. */
class TrackingEvent(val event: String, val url: String)
