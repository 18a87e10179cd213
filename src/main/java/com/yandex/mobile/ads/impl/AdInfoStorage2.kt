package com.yandex.mobile.ads.impl

/** The instream ads' infos of one playback, as AdPlaybackContext holds them (no member is read yet). */
internal class AdInfoStorage2
