package com.yandex.passport.internal.upgrader

/**
 * Why an upgrade status is fetched: the regular check, a check whether the stored status is still
 * relevant, or an explicit request. Only reported (SourceParam).
 */
enum class SourceType {
    REGULAR,
    RELEVANCE,
    REQUEST,
}
