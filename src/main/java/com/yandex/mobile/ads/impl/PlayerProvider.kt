package com.yandex.mobile.ads.impl

import androidx.media3.common.Player

/** Hands out the content player that instream ads play beside; null while the app has not given one. */
internal interface PlayerProvider {
    fun getPlayer(): Player?

    /** Whether the app has given a player (AdPrepareHandler handles prepare errors only then). */
    val isAvailable: Boolean
        get() = getPlayer() != null
}
