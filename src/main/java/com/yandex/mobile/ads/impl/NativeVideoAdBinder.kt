/*
 * Wraps the playback listener, the view adapter, and the player with its view provider once at
 * construction, then hands those three wrappers to a progress events observable. Each
 * bindProgressEvents call passes the same wrapper instances rather than new ones.
 */
package com.yandex.mobile.ads.impl

internal class NativeVideoAdBinder(
    viewAdapter: VideoViewAdapter,
    nativeVideoAdPlayer: VideoPlayer,
    videoViewProvider: VideoViewAdapterWrapper,
    listener: NativeVideoPlaybackEventListener
) {

    private val eventListenerAdapter: EventListenerAdapter =
        EventListenerAdapter(listener)
    private val viewAdapter: ViewAdapterWrapper =
        ViewAdapterWrapper(viewAdapter)
    private val videoViewProvider: VideoAdVisibilityPauser =
        VideoAdVisibilityPauser(
            VideoPlayerAdapter(nativeVideoAdPlayer),
            videoViewProvider
        )

    fun bindProgressEvents(progressEventsObservable: ProgressEventsObservable) {
        progressEventsObservable.observe(
            eventListenerAdapter,
            viewAdapter,
            videoViewProvider
        )
    }
}
