package com.yandex.mobile.ads.impl

/** How a video is fitted into its view. */
enum class VideoScaleMode {
    /** The whole video shows, centred, with bars where the ratios differ. */
    FIT_CENTER,

    /** The video fills the view, centred, and is cut where the ratios differ. */
    CENTER_CROP,
}
