package com.yandex.mobile.ads.impl

/** Tells whether the view that holds an ad is visible on the screen. */
internal interface AdVisibilityValidator {
    val isSuperviewVisible: Boolean
}
