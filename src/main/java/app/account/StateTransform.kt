package app.account

import com.yandex.passport.internal.properties.Properties

/**
 * Fills the Passport properties builder with every entry of [CredentialsRegistry.credentialsByEnvironment].
 */
internal fun Properties.Builder.createInitialProviderConfig() {
    // Every credentials entry is added once, in map iteration order.
    for ((key, value) in CredentialsRegistry.credentialsByEnvironment) {
        putCredentials(key, value.encryptedId, value.encryptedSecret)
    }
}
