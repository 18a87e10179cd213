package com.yandex.mobile.ads.impl

/** Why an ad's verification script was not run. */
internal class VerificationNotExecutedException(message: String?) : Exception(message)
