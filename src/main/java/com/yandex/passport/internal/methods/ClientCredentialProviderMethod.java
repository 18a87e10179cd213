/*
 * Provides a shared ParcelableBundleValue for CredentialProvider values, constructed with the
 * string "client-credential-provider" and the flag true; the class adds nothing beyond its type.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.credentials.CredentialProvider;

import org.jetbrains.annotations.NotNull;

public final class ClientCredentialProviderMethod extends ParcelableBundleValue<CredentialProvider> {

    @NotNull
    public static final ClientCredentialProviderMethod INSTANCE = new ClientCredentialProviderMethod("client-credential-provider", true);

    public ClientCredentialProviderMethod(String str, boolean z) {
        super(str, z);
    }
}
