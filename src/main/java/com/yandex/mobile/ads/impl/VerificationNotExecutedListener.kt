/*
 * Hands each verification error to the tracker as a not-executed verification.
 */
package com.yandex.mobile.ads.impl

internal class VerificationNotExecutedListener(
    private val verificationTracker: VerificationTracker
) : VerificationListener {

    override fun onVerificationError(exception: VerificationNotExecutedException) {
        verificationTracker.trackVerificationNotExecuted(exception)
    }
}
