/*
 * Models the four outcomes of an ad load, with only Failed carrying an error.
 */
package com.yandex.mobile.ads.impl

/**
 * Ad loading result
 */
sealed class AdLoadResult {
    data class Failed(
        val adFetchRequestError: AdFetchRequestError
    ) : AdLoadResult()

    object Pending : AdLoadResult()

    object Ready : AdLoadResult()

    object Empty : AdLoadResult()
}
