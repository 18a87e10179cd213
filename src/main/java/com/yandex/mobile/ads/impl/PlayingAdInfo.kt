package com.yandex.mobile.ads.impl

/** The info of the instream ad that is playing now, held with its video ad in [PlayingAdData]. */
class PlayingAdInfo
