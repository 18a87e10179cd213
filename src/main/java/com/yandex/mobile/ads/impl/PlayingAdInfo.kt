package com.yandex.mobile.ads.impl

/**
 * Where an instream ad stands in the ad playback state: its ad group and its index in the group. It is held with
 * its video ad in [PlayingAdData] and [AdInfoStorage]; AdPrepareHandler looks an ad up by it (as AdPrepareKey).
 */
data class PlayingAdInfo(val adGroupIndex: Int, val adIndexInAdGroup: Int)
