/*
 * Bundles the ad status tracker, playback state holder and ad info storage as one value.
 */
package com.yandex.mobile.ads.impl

internal class AdPlaybackComponents(
        val adStateHolder: VideoAdStatusTracker,
        val playbackStateController: AdPlaybackStateHolder,
        val adInfoStorage: AdInfoStorage
)
