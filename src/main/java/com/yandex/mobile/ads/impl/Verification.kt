package com.yandex.mobile.ads.impl

/**
 * A VAST Verification entry of an ad: the vendor, the URL of its JavaScriptResource and its
 * VerificationParameters.
 */
internal class Verification(
    val vendor: String?,
    val javaScriptResourceUrl: String?,
    val parameters: String?,
)
