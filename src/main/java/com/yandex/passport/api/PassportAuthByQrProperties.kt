package com.yandex.passport.api

/** What a host app sets for the login-by-QR screen. */
interface PassportAuthByQrProperties {
    val environment: PassportEnvironment

    fun theme(): PassportTheme
    fun isHeaderVisible(): Boolean
    fun isSocialEnabled(): Boolean
    fun isAutoFinish(): Boolean
    fun topMargin(): Int
    fun bottomMargin(): Int
    fun isRememberMe(): Boolean
    fun loginHint(): String?
}
