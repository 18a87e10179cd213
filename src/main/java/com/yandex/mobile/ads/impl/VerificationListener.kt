package com.yandex.mobile.ads.impl

/** Hears that an ad's verification script could not be run. */
internal interface VerificationListener {
    fun onVerificationError(exception: VerificationNotExecutedException)
}
