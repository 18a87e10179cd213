package com.yandex.passport.common.exception

/**
 * A failure reported by the sign-in service; the message is its error code (e.g.
 * "partition.not_matched").
 */
open class BaseException(message: String) : Exception(message) {

    // The int only selects this constructor, as the callers write it; its value is not used.
    constructor(message: String, @Suppress("UNUSED_PARAMETER") kind: Int) : this(message)
}
