package com.yandex.passport.internal.network.requester

import okhttp3.Request

/**
 * A request of the sign-in API described by its own class, built on the requester of the
 * environment it is sent to.
 */
internal fun interface BackendRequestSpec {
    fun build(requester: BackendRequester): Request
}

/** Builds [spec] on this environment's requester. */
internal fun BackendRequester.createRequest(spec: BackendRequestSpec): Request = spec.build(this)
