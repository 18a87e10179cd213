/*
 * Wraps a CredentialProvider as a fixed value tied to ClientCredentialProviderMethod.INSTANCE
 * through ValueMethod.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.credentials.CredentialProvider

internal class CredentialProviderMethod(credentialProvider: CredentialProvider) : ValueMethod<CredentialProvider>(ClientCredentialProviderMethod.INSTANCE, credentialProvider)
