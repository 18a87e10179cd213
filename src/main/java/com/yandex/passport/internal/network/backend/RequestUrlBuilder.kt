package com.yandex.passport.internal.network.backend

import okhttp3.Request

/**
 * Builds the request for a parameter object as a suspending step.
 */
interface RequestUrlBuilder<T> {
    suspend fun buildUrl(params: T): Request
}
