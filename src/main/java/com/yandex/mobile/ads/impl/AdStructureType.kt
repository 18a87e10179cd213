package com.yandex.mobile.ads.impl

/** How an ad is built: a native ad, or a native or banner ad rendered from CSS. */
enum class AdStructureType {
    NATIVE,
    CSS_NATIVE,
    CSS_BANNER,
}
