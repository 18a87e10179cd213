package com.yandex.mobile.ads.impl

/** Where an ad stands in the ad playback state: its ad group and its 0-based index in the group. */
internal data class AdGroupPosition(val adGroupIndex: Int, val adIndexInAdGroup: Int)
