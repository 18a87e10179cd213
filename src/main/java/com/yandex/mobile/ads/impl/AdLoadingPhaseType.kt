package com.yandex.mobile.ads.impl

/** The timed phases of loading and showing an ad (AdLoadingPhasesManager). */
enum class AdLoadingPhaseType {
    AD_LOADING,
    IMAGE_LOADING,
    VAST_LOADING,
    VMAP_LOADING,
    VIDEO_CACHING,
    VIDEO_AD_PREPARE,
    VIDEO_AD_RENDERING,
    SDK_INITIALIZATION,
}
