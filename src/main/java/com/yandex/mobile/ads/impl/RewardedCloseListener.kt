package com.yandex.mobile.ads.impl

/** Hears the close of a rewarded ad in its activity ([adActivityListener]); only handed on so far. */
internal class RewardedCloseListener(
    private val adActivityListener: AdActivityListener
)
