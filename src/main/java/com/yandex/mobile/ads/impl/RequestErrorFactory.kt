package com.yandex.mobile.ads.impl

/** The errors of an ad request that fails its checks before it is sent (code 2, an invalid request). */
internal object RequestErrorFactory {
    private const val INVALID_REQUEST = 2

    /** An integration check's failure: [reason] is the description, [message] what is shown. */
    fun create(message: String?, reason: String): AdFetchRequestError =
        AdFetchRequestError(INVALID_REQUEST, reason, message ?: reason, null)

    val missingAdUnitId = AdFetchRequestError(INVALID_REQUEST, "Ad unit id is not set", "Empty ad unit id", null)

    val missingAdType = AdFetchRequestError(INVALID_REQUEST, "Ad type is not set", "Empty ad type", null)

    val missingSizeInfo = AdFetchRequestError(INVALID_REQUEST, "Ad size is not set", "Empty ad size", null)
}
