package com.yandex.passport.sloth.data

import com.yandex.passport.common.account.Environment2

/**
 * A cookie the web page authorised with, and the environment it belongs to; the host turns it
 * into a session through [com.yandex.passport.sloth.dependencies.SessionProvider].
 */
data class AuthCookieData(
    val environment: Environment2,
    val name: String,
    val value: String,
)
