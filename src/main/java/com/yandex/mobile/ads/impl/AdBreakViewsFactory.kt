/*
 * Builds the views for one ad break by passing its collaborators to an AdBreakViewsCreator and
 * wrapping what the creator makes for the break's items in AdBreakViews.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AdBreakViewsFactory(
    private val context: Context,
    private val adBreak: AdBreak2,
    private val adPlayerController: InstreamAdPlayerController,
    imageProvider: ImageProvider,
    private val adViewsHolderManager: InstreamAdViewHolderProvider,
    playbackEventsListener: InstreamAdPlaybackEventsListener
) {

    /**
     * The constructor arguments are kept under the InstreamImageProvider and
     * VideoAdPlaybackEventsListener<VideoAd2> types that the creator is called with.
     */
    private val imageProvider: InstreamImageProvider = imageProvider
    private val playbackEventsListener: VideoAdPlaybackEventsListener<VideoAd2> = playbackEventsListener

    /**
     * A new creator is built on every call; nothing is cached between calls.
     */
    fun createAdBreakViews(): AdBreakViews = AdBreakViewsCreator(
        context,
        adBreak,
        adPlayerController,
        imageProvider,
        adViewsHolderManager,
        playbackEventsListener
    ).create(adBreak.items).let(::AdBreakViews)

}
