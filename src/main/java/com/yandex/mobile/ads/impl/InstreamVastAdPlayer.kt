package com.yandex.mobile.ads.impl

/** The player of an instream VAST ad, as a click on the ad reaches it. */
internal interface InstreamVastAdPlayer {
    fun handleClick()
}
