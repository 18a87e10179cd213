package com.yandex.mobile.ads.impl

/** Hears a video player's events through the player's [VideoPlayerEventsController]. */
internal interface VideoPlaybackController
