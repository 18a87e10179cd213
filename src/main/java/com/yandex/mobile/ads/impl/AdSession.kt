package com.yandex.mobile.ads.impl

/**
 * The Open Measurement SDK's ad session and event objects, as the SDK's own files name them. The
 * measurement SDK itself isn't served (an ad service, not rebuilt); OmSdkEventsHolder only holds
 * these, so they have no members.
 */
internal abstract class AdSession

/** The session type that OmSdkEventsHolder is made with. */
internal class OmSdkAdSession : AdSession()

internal class MediaEvents

internal class AdEvents
