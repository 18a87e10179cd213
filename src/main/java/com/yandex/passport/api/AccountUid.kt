package com.yandex.passport.api

/**
 * An account id as the public API sees it: a positive value within an environment.
 */
interface AccountUid {
    fun getValue(): Long
    fun getUidValue(): Long
    fun getEnvironment2(): PassportEnvironment
}
