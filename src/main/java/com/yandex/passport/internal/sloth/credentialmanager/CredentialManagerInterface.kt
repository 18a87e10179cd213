package com.yandex.passport.internal.sloth.credentialmanager

/**
 * The device's store of saved sign-in credentials, as the web screens use it: a saved login and
 * password to offer, and saving the ones the user signed in with.
 */
internal interface CredentialManagerInterface {

    /** A saved login with its password; [isFromDialog] when the user picked it in a dialog. */
    data class Credentials(
        val login: String,
        val password: String,
        val isFromDialog: Boolean,
    )

    /** The credentials to offer; a failure when there are none or the store cannot be read. */
    suspend fun requestCredentials(): Result<Credentials>

    /** True once [credentials] are saved. */
    suspend fun saveCredentials(credentials: Credentials): Boolean
}
