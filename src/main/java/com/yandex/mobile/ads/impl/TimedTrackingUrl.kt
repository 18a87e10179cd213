package com.yandex.mobile.ads.impl

/**
 * Tracking url that should be tracked on specified offset.
 */
class TimedTrackingUrl(val trackingUrl: String, val offset: Long)
