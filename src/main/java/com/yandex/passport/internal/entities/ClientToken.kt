package com.yandex.passport.internal.entities

/**
 * An OAuth token issued to one client application ([decryptedClientId]) for an account.
 */
data class ClientToken(
    val value: String,
    val decryptedClientId: String,
)
