package com.yandex.mobile.ads.impl

/** Which ad request the identifiers are for: the SDK's own ad server, or a real-time bidding one. */
internal enum class IdentifiersType {
    MOBILE_ADS,
    RTB,
}
