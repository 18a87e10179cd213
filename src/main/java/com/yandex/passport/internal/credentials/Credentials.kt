package com.yandex.passport.internal.credentials

import com.yandex.passport.api.AccountItemBindingWithEncryptedSecret
import com.yandex.passport.internal.MasterCredentials
import kotlinx.parcelize.Parcelize

/**
 * A pair of encrypted client id and secret, kept encrypted.
 */
@Parcelize
data class Credentials(
    override val encryptedId: String,
    override val encryptedSecret: String,
) : AccountItemBindingWithEncryptedSecret, ClientCredentials, MasterCredentials {
    // The tree holds no decoding of these values, so requests carry them as given.
    override val clientId: String get() = encryptedId
    override val clientSecret: String get() = encryptedSecret
}
