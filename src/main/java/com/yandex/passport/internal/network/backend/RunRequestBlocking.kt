package com.yandex.passport.internal.network.backend

import kotlinx.coroutines.runBlocking

/**
 * Runs [request] with [params] on the calling thread and returns its result; a failed request
 * throws its exception. Not for the main thread.
 */
internal fun <P, R> runRequestBlocking(request: BaseBackendRequest<P, *, *, R>, params: P): R =
    runBlocking { request.execute(params) }.getOrThrow()
