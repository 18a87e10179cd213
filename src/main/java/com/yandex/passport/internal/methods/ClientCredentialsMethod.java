package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.credentials.ClientCredentials;

import org.jetbrains.annotations.NotNull;

/**
 * Describes a ClientCredentials value stored under the key "client-credentials". It extends
 * FlaggedTypedMethod (ParcelableBundleValue), and the flag is false.
 */
public final class ClientCredentialsMethod extends ParcelableBundleValue<ClientCredentials> {
    @NotNull
    public static final ClientCredentialsMethod clientCredentials = new ClientCredentialsMethod("client-credentials", false);

    public ClientCredentialsMethod(String str, boolean z) {
        super(str, z);
    }
}
