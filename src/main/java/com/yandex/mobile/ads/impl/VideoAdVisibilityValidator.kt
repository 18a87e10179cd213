package com.yandex.mobile.ads.impl

/** Tells whether a video ad's view is seen enough for the ad to play. */
interface VideoAdVisibilityValidator {
    fun isValid(): Boolean
}
