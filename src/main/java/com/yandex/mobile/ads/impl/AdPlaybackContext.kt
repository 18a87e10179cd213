package com.yandex.mobile.ads.impl

/**
 * A container class holding the ad state holder, the playback state controller
 * and the ad info storage.
 */
internal class AdPlaybackContext(
    val adStateHolder: InstreamAdStateHolder,

    val playbackStateController: AdPlaybackStateHolder2,

    val adInfoStorage: AdInfoStorage2,
)
