package com.yandex.mobile.ads.impl

import com.monetization.ads.video.parser.offset.VastTimeOffset

/**
 * A VAST tracking event: the event's name, the URL that is called when it happens, and the
 * offset of a "progress" event (null when the Tracking element names none).
 */
class TrackingEvent(val event: String, val url: String, val offset: VastTimeOffset? = null)
