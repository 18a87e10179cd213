package com.yandex.passport.api

/**
 * Client credentials of the host app for one environment, as given: encrypted.
 */
interface AccountItemBindingWithEncryptedSecret {
    val encryptedId: String
    val encryptedSecret: String
}
