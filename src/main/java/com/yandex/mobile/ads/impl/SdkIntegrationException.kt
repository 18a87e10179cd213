package com.yandex.mobile.ads.impl

/** An integration check that failed: the message, and the reason that the ad request error reports. */
open class IntegrationValidationException(message: String, private val reason: String) : Exception(message) {
    fun reason(): String = reason
}

/** The app's integration of a library that the SDK needs is missing or of an unsupported version. */
class SdkIntegrationException(message: String, reason: String) : IntegrationValidationException(message, reason)
