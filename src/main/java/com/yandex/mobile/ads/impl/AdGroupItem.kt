package com.yandex.mobile.ads.impl

/** An ad of an ad group: the player that plays it and the status of its playback. */
internal interface AdGroupItem {
    fun getAdPlayer(): Player

    fun getVideoAdStatusController(): VideoAdStatusController

    /** Starts, pauses and cancels the playback of one ad. */
    interface Player {
        fun start()
        fun pause()
        fun cancel()
    }
}
