package com.yandex.passport.internal

/**
 * Credentials of the SDK's master client (the one that holds master tokens) for one environment.
 */
interface MasterCredentials {
    val clientId: String
    val clientSecret: String
}
