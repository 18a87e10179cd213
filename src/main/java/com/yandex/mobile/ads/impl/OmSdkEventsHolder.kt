/*
 * Groups an ad session with its media and ad event objects.
 */
package com.yandex.mobile.ads.impl

internal class OmSdkEventsHolder(
    adSession: OmSdkAdSession,
    val mediaEvents: MediaEvents,
    val adEvents: AdEvents,
) {
    val adSession: AdSession = adSession
}
