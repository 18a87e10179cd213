package com.yandex.passport.internal.credentials

/**
 * Credentials of the host app's OAuth client for one environment.
 */
interface ClientCredentials {
    val clientId: String
    val clientSecret: String
}
