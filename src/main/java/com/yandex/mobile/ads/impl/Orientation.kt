package com.yandex.mobile.ads.impl

/** Screen orientation as the ad layout sizes see it. */
enum class Orientation {
    PORTRAIT,
    LANDSCAPE,
    UNDEFINED,
}
