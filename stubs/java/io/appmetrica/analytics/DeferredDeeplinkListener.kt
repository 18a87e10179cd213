// Stand-in for the maker's analytics SDK (not the real SDK).
package io.appmetrica.analytics

interface DeferredDeeplinkListener {
    fun onDeeplinkLoaded(deeplink: String)
    fun onError(error: Error, deeplink: String?)

    enum class Error(val description: String) {
        NOT_A_FIRST_LAUNCH("Deferred deeplink can be requested only on the first launch"),
        PARSE_ERROR("Could not parse the referrer"),
        NO_REFERRER("Referrer was not received"),
        UNKNOWN("Unknown error"),
    }
}
