package com.yandex.mobile.ads.impl

/** The kind of ad that a request asks for and a response serves. */
enum class AdInfo2 {
    BANNER,
    REWARDED,
    NATIVE,
    APP_OPEN_AD,
}
