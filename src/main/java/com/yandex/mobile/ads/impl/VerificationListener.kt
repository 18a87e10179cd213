package com.yandex.mobile.ads.impl

/** Hears that an ad's verification script could not be run, and that the ads' verification has finished. */
internal interface VerificationListener {
    fun onVerificationError(exception: VerificationNotExecutedException)

    /** A listener with nothing to do once verification ends keeps this empty. */
    fun onVerificationFinished() = Unit
}
