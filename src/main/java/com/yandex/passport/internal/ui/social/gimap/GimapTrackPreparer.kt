package com.yandex.passport.internal.ui.social.gimap

/**
 * A mail sign-in screen that completes the track from its input before the track is submitted;
 * the app's merged dispatcher only calls this.
 */
interface GimapTrackPreparer {

    fun prepareTrack(track: GimapTrack): GimapTrack
}
