package com.yandex.mobile.ads.impl

/** Something that runs while an ad plays: started when playback starts, stopped when it stops. */
interface PlaybackLifecycle {
    fun start()

    fun stop()
}

/** A listener of the playback lifecycle (CompositeLifecycleListener's name for it). */
typealias PlaybackLifecycleListener = PlaybackLifecycle
