package com.yandex.mobile.ads.impl

/** How an ad is built: a native ad, or a native or banner ad rendered from CSS, or a single ad in its own view (a banner). */
enum class AdStructureType {
    NATIVE,
    CSS_NATIVE,
    CSS_BANNER,
    SINGLE,
}
