package com.yandex.mobile.ads.impl

/** Reports that an ad's verification was not run, with the reason. */
internal interface VerificationTracker {
    fun trackVerificationNotExecuted(exception: VerificationNotExecutedException)
}
