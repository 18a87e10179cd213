package com.yandex.mobile.ads.impl

/** How many native ads a response carries and how they are shown. */
enum class AdType2 {
    AD,
    SLIDER,
    BULK,
}
