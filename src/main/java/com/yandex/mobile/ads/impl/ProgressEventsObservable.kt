package com.yandex.mobile.ads.impl

/** The source of a video ad's playback progress, which hands each tick to the listeners that observe it. */
internal interface ProgressEventsObservable {
    fun observe(vararg listeners: InstreamProgressListener)
}
