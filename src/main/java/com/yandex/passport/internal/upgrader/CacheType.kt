package com.yandex.passport.internal.upgrader

/**
 * Where an account's upgrade status is taken from: the stored value, a fresh request, or a check
 * whether the stored value is still relevant. Passed in bundles by ordinal.
 */
enum class CacheType {
    CACHED,
    ACTUAL,
    RELEVANCE_CHECK,
}
