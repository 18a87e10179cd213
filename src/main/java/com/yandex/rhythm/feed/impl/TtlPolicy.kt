/*
 * A TTL is either forbidden or allowed, with an optional timeout that defaults to null.
 */
package com.yandex.rhythm.feed.impl

sealed interface TtlPolicy {

    data object Forbidden : TtlPolicy
    data class Allowed(val ttlTimeout: Long? = null) : TtlPolicy
}
