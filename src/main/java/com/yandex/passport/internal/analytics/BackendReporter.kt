package com.yandex.passport.internal.analytics

import com.yandex.passport.internal.network.exception.NetworkException2

/**
 * Reports network failures of backend calls.
 */
internal interface BackendReporter {
    fun reportException(e: NetworkException2)
}
