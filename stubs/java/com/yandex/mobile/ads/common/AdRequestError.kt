// Stand-in for the maker's ads SDK (not the real SDK): the error an ad load ends with.
package com.yandex.mobile.ads.common

/**
 * [code]: 1 internal, 2 invalid request, 3 network, 4 no fill, 5 system; [adUnitId] of the failed
 * request when known.
 */
class AdRequestError(
    val code: Int,
    val description: String,
    val adUnitId: String?,
) {
    override fun toString(): String = "AdRequestError(code=$code, description=$description, adUnitId=$adUnitId)"
}
