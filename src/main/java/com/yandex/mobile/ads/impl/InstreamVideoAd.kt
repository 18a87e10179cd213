package com.yandex.mobile.ads.impl

/** A loaded instream ad: the ad breaks that play in the content video. */
internal class InstreamVideoAd(val adBreaks: List<AdBreak2>)
