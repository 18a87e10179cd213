package com.yandex.mobile.ads.impl

/** Tells whether the SDK configuration held now must be loaded again. */
internal interface SdkConfigurationChecker {
    fun isConfigurationExpired(): Boolean
}
